package com.jalnero.widget;

import com.lidroid.xutils.http.RequestParams;

/**
 * 带接口方法名和项目编号的请求参数
 */
public class CustomRequestParams extends RequestParams {
    private String method;
    private String projectId = "";

    public CustomRequestParams(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public String getProjectId() {
        return projectId;
    }
}
