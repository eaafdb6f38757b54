/*
 * Holds the login reply as Gson decodes it. The JSON key access_token binds accessToken, while the
 * other keys are capitalised; every field is text, including cid and institutionId.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * The token and the session values the login call answers with.
 */
public class TokenResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("InstitutionId")
    public String institutionId;
    @SerializedName("CID")
    public String cid;
    @SerializedName("StudentName")
    public String studentName;
    @SerializedName("StudentImage")
    public String studentImage;
    @SerializedName("UserDetail")
    public String userDetail;
    @SerializedName("UserInfo")
    public String userInfo;
}
