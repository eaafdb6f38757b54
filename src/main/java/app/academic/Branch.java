/*
 * Describes one branch's organisation and contact details, filled by Gson from the keys named in
 * each SerializedName. Every field is a String, including cid, pinCode and phoneNo, so values
 * arrive as text and a missing key leaves null.
 */
package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One branch of the school, as listed by bindBranchDetails.
 */
public class Branch {
    /**
     * Here cid is text, while SelectableBranch maps the same CID key to an int.
     */
    @SerializedName("CID")
    public String cid;
    @SerializedName("OrganisationName")
    public String organisationName;
    @SerializedName("OrgShortName")
    public String orgShortName;
    @SerializedName("Slogan")
    public String slogan;
    @SerializedName("Address")
    public String address;
    @SerializedName("Area")
    public String area;
    @SerializedName("City")
    public String city;
    @SerializedName("District")
    public String district;
    @SerializedName("State")
    public String state;
    @SerializedName("Country")
    public String country;
    @SerializedName("PinCode")
    public String pinCode;
    @SerializedName("EmailId")
    public String emailId;
    @SerializedName("PhoneNo")
    public String phoneNo;
    @SerializedName("Fax")
    public String fax;
    @SerializedName("WebsiteUrl")
    public String websiteUrl;
    @SerializedName("Director")
    public String director;
    @SerializedName("DirectorPhoneNo")
    public String directorPhoneNo;
}
