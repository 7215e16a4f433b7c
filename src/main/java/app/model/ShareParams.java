/*
 * Mutable share request values, each set through its own setter. The type starts at 1 and the
 * scale at 0f, and every other field, including width and height, stays null until it is set.
 */
package app.model;

public final class ShareParams {
    private String title;
    private String subtitle;
    private String description;
    private String url;
    private String imageUrl;
    private String source;
    private String target;
    private Integer type = 1;
    private Float scale = 0f;
    private Integer width;
    private Integer height;

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    /**
     * The parameter is a boxed Float, so passing null replaces the 0f default with null.
     */
    public void setScale(final Float scale) {
        this.scale = scale;
    }

    public void setWidth(final Integer width) {
        this.width = width;
    }

    public void setHeight(final Integer height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
