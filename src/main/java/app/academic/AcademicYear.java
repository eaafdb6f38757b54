package app.academic;

import com.google.gson.annotations.SerializedName;

/**
 * One academic year of the institution, as listed by bindAcademicYear.
 */
public class AcademicYear {

    @SerializedName("AcademicYear")
    public String name;

    @SerializedName("AcademicYearID")
    public int id;

    @SerializedName("Default")
    public boolean defaultFlag;

    public AcademicYear(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
