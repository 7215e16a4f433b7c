/*
 * One parsed ad entry: id and sequence attribute text plus an InLine part that stays null until
 * the parser meets an InLine tag.
 */
package app.ad.vast;

public final class VastAd {
    private VastInLine inLine;
    private String id;
    private String sequence;

    public final VastInLine getInLine() {
        return inLine;
    }

    public final void setInLine(VastInLine inLine) {
        this.inLine = inLine;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setSequence(String sequence) {
        this.sequence = sequence;
    }
}
