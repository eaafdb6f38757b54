package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the login screen's branch list.
 */
public class SelectableBranch {
    @SerializedName("BranchName")
    public String branchName;
    @SerializedName("CID")
    public int cid;
}
