/*
 * Built by the caller and serialized by Gson as the request body, so the SerializedName keys are
 * the JSON names the service receives.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a changePassword request.
 */
public class PasswordChange {

    @SerializedName("OrgCode")
    public String orgCode;

    @SerializedName("InstitutionId")
    public String institutionId;

    @SerializedName("NewPassword")
    public String newPassword;

    @SerializedName("OldPassword")
    public String oldPassword;

    /**
     * The new password comes before the old one; swapping the arguments sends each value under the
     * other's key.
     */
    public PasswordChange(String orgCode, String institutionId, String newPassword, String oldPassword) {
        this.orgCode = orgCode;
        this.institutionId = institutionId;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
    }
}
