/*
 * Token data returned by login; the snake_case field names match the JSON keys directly, without
 * annotations.
 */
package com.jaltevia.android.app.mvp.model.response;

public class LoginResponse  extends ApiResponse{


    public String access_token;
    public String token_type;
    public String refresh_token;
    public int expires_in;
    public String scope;
    public int userId;
    public String mobile;
    public String jti;
}
