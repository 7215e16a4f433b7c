/*
 * POST parameter set that can be turned into a multipart entity through RequestUtils, together
 * with the charset passed in and a content type that stays octet-stream until setContentType
 * changes it.
 */
package app.net.request;

import org.apache.http.entity.mime.MultipartEntity;

public abstract class MultipartRequest extends PostRequest {
    private String contentType = "application/octet-stream";

    public MultipartRequest (RequestProvider requestProvider) {
        super(requestProvider);
    }

    public MultipartEntity toMultipartEntity (String charst) {
        return RequestUtils.toMultipartEntity(this, contentType, charst);
    }

    /**
     * Affects only entities built by later calls to toMultipartEntity.
     */
    public void setContentType (String s) {
        contentType = s;
    }
}
