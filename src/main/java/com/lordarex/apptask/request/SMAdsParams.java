/*
 * Builds a POST request to a fixed base URL and the v10/getad method, carrying an SMPostData
 * object that setData serializes to a JSON string in the data field marked @ParamFile.
 */
package com.lordarex.apptask.request;

import app.net.request.PostRequest;
import app.net.request.RequestProvider;
import app.net.request.annotation.ParamFile;
import app.net.data.GsonFactory;

import com.lordarex.apptask.data.SMPostData;

public class SMAdsParams extends PostRequest {
    @ParamFile
    private String data;

    public SMAdsParams() {
        super(new RequestProvider() {
            @Override
            public String getBaseUrl() {
                return "http://api.snmi.cn/";
            }
        });
    }

    public void setData(SMPostData data) {
        this.data = GsonFactory.getGson().toJson(data);
    }

    @Override
    public String getRequestMethod() {
        return "v10/getad";
    }
}
