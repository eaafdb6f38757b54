// Stands in for the school's web service: the data of the stand-in (read from stubs/school-data.json)
// and the work behind each of its answers. Output keys are the JSON keys of the app's data classes.
package schoolservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The school's records and the queries the service answers. Passwords changed through the service
 * are kept in memory only; the file is never written.
 */
public class SchoolData {

    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    private final JsonObject root;
    /** Current password of each student, by user name. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();

    public SchoolData(JsonObject root) {
        this.root = root;
        for (JsonElement s : root.getAsJsonArray("students")) {
            JsonObject student = s.getAsJsonObject();
            passwords.put(str(student, "userName"), str(student, "password"));
        }
    }

    /** Reads the file named by the system property school.data, else stubs/school-data.json. */
    public static SchoolData load() throws IOException {
        Path path = Path.of(System.getProperty("school.data", "stubs/school-data.json"));
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new SchoolData(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public String orgCode() {
        return str(root, "orgCode");
    }

    // ---- sign-in -------------------------------------------------------------------------

    /** The student with this user name, password and branch, or null. */
    public JsonObject signIn(String userName, String password, String cid) {
        for (JsonElement s : root.getAsJsonArray("students")) {
            JsonObject student = s.getAsJsonObject();
            if (str(student, "userName").equalsIgnoreCase(userName)
                    && password.equals(passwords.get(str(student, "userName")))
                    && str(student, "CID").equals(cid)) {
                return student;
            }
        }
        return null;
    }

    /** The session values a token answer carries besides the token itself. */
    public JsonObject session(JsonObject student) {
        JsonObject profile = student.getAsJsonObject("profile");
        JsonObject out = new JsonObject();
        out.addProperty("InstitutionId", str(student, "InstitutionId"));
        out.addProperty("CID", str(student, "CID"));
        out.addProperty("StudentName", str(profile, "StudentName"));
        out.addProperty("StudentImage", str(student, "StudentImage"));
        out.addProperty("UserDetail", "Student");
        out.addProperty("UserInfo", str(profile, "Course") + " - " + str(profile, "Section"));
        return out;
    }

    /**
     * Replaces the password of the student with this institution id when oldPassword is the
     * current one. Returns null on success, else the reason.
     */
    public String changePassword(String institutionId, String oldPassword, String newPassword) {
        JsonObject student = student(institutionId);
        if (student == null) {
            return "Unknown student.";
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return "The new password is empty.";
        }
        String userName = str(student, "userName");
        synchronized (passwords) {
            if (!passwords.get(userName).equals(oldPassword)) {
                return "Old password is not correct.";
            }
            passwords.put(userName, newPassword);
        }
        return null;
    }

    // ---- branches ------------------------------------------------------------------------

    public JsonArray selectBranches() {
        JsonArray out = new JsonArray();
        for (JsonElement b : root.getAsJsonArray("branches")) {
            JsonObject branch = b.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("BranchName", str(branch, "BranchName"));
            row.addProperty("CID", branch.get("CID").getAsInt());
            out.add(row);
        }
        return out;
    }

    public JsonArray branchDetails(String cid) {
        JsonArray out = new JsonArray();
        JsonObject branch = branch(cid);
        if (branch != null) {
            JsonObject row = new JsonObject();
            row.addProperty("CID", str(branch, "CID"));
            for (String key : new String[]{"OrganisationName", "OrgShortName", "Slogan", "Address", "Area", "City",
                    "District", "State", "Country", "PinCode", "EmailId", "PhoneNo", "Fax", "WebsiteUrl", "Director",
                    "DirectorPhoneNo"}) {
                row.addProperty(key, str(branch, key));
            }
            out.add(row);
        }
        return out;
    }

    public JsonArray holidays(String cid) {
        JsonArray out = new JsonArray();
        JsonObject branch = branch(cid);
        if (branch != null) {
            for (JsonObject h : sorted(branch.getAsJsonArray("holidays"), "StartDate", false)) {
                LocalDate start = LocalDate.parse(str(h, "StartDate"));
                LocalDate end = LocalDate.parse(str(h, "EndDate"));
                JsonObject row = new JsonObject();
                row.addProperty("HolidayName", str(h, "HolidayName"));
                row.addProperty("HolidayDescription", str(h, "HolidayDescription"));
                row.addProperty("NoOfDays", ChronoUnit.DAYS.between(start, end) + 1);
                row.addProperty("StartDate", start + "T00:00:00");
                row.addProperty("EndDate", end + "T00:00:00");
                out.add(row);
            }
        }
        return out;
    }

    public JsonArray notices(String cid) {
        JsonArray out = new JsonArray();
        JsonObject branch = branch(cid);
        if (branch != null) {
            for (JsonObject n : sorted(branch.getAsJsonArray("notices"), "NoticeDate", true)) {
                out.add(n.deepCopy());
            }
        }
        return out;
    }

    /** Events of the branch in the month of date (yyyy-MM-dd, or year/month/day). */
    public JsonArray scheduler(String cid, String date) {
        return inMonth(branch(cid), "events", "SchedulerDate", date);
    }

    /** The rows of owner's list whose dateKey falls in the month of date, oldest first. */
    private JsonArray inMonth(JsonObject owner, String list, String dateKey, String date) {
        JsonArray out = new JsonArray();
        int[] month = yearMonth(date);
        if (owner != null && month != null) {
            for (JsonObject row : sorted(owner.getAsJsonArray(list), dateKey, false)) {
                LocalDate day = LocalDate.parse(str(row, dateKey));
                if (day.getYear() == month[0] && day.getMonthValue() == month[1]) {
                    out.add(row.deepCopy());
                }
            }
        }
        return out;
    }

    // ---- academic years and exams --------------------------------------------------------

    /** The default academic year's dates; the branch only has to exist. */
    public JsonArray defaultAcademicYear(String cid) {
        JsonArray out = new JsonArray();
        if (branch(cid) != null) {
            for (JsonElement y : root.getAsJsonArray("academicYears")) {
                JsonObject year = y.getAsJsonObject();
                if (year.get("Default").getAsBoolean()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("StartDate", str(year, "StartDate") + "T00:00:00");
                    row.addProperty("EndDate", str(year, "EndDate") + "T00:00:00");
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** The academic years the student was enrolled in. */
    public JsonArray academicYears(String institutionId) {
        JsonArray out = new JsonArray();
        JsonObject student = student(institutionId);
        if (student != null) {
            for (JsonElement e : student.getAsJsonArray("enrollments")) {
                JsonObject year = academicYear(e.getAsJsonObject().get("AcademicYearID").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("AcademicYear", str(year, "AcademicYear"));
                row.addProperty("AcademicYearID", year.get("AcademicYearID").getAsInt());
                row.addProperty("Default", year.get("Default").getAsBoolean());
                out.add(row);
            }
        }
        return out;
    }

    /** The exams of the branch in the default academic year. */
    public JsonArray exams(String cid) {
        JsonArray out = new JsonArray();
        JsonObject branch = branch(cid);
        if (branch != null) {
            for (JsonElement x : branch.getAsJsonArray("exams")) {
                JsonObject exam = x.getAsJsonObject();
                if (academicYear(exam.get("AcademicYearID").getAsInt()).get("Default").getAsBoolean()) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ExamId", exam.get("ExamId").getAsInt());
                    row.addProperty("ExamName", str(exam, "ExamName"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    public JsonArray examTimeTable(String cid, String examId) {
        JsonArray out = new JsonArray();
        JsonObject exam = exam(branch(cid), examId);
        if (exam != null) {
            for (JsonElement r : exam.getAsJsonArray("timeTable")) {
                JsonArray paper = r.getAsJsonArray();
                JsonObject row = new JsonObject();
                row.addProperty("ExamDate", paper.get(0).getAsString());
                row.addProperty("SubjectName", paper.get(1).getAsString());
                row.addProperty("StartTime", paper.get(2).getAsString());
                row.addProperty("EndTime", paper.get(3).getAsString());
                out.add(row);
            }
        }
        return out;
    }

    /** The exams of the student's branch in one academic year, with the student's enrollment. */
    public JsonArray examDetails(String institutionId, String academicYearId) {
        JsonArray out = new JsonArray();
        JsonObject student = student(institutionId);
        if (student == null) {
            return out;
        }
        for (JsonElement e : student.getAsJsonArray("enrollments")) {
            JsonObject enrollment = e.getAsJsonObject();
            if (!str(enrollment, "AcademicYearID").equals(academicYearId)) {
                continue;
            }
            for (JsonElement x : branch(str(student, "CID")).getAsJsonArray("exams")) {
                JsonObject exam = x.getAsJsonObject();
                if (str(exam, "AcademicYearID").equals(academicYearId)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("EnrollId", enrollment.get("EnrollId").getAsInt());
                    row.addProperty("ExamId", exam.get("ExamId").getAsInt());
                    row.addProperty("ExamName", str(exam, "ExamName"));
                    row.addProperty("FromDate", str(exam, "FromDate"));
                    row.addProperty("ToDate", str(exam, "ToDate"));
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** One enrollment's marks in one exam; the result follows from the marks and pass marks. */
    public JsonArray examMarks(String enrollId, String examId) {
        JsonArray out = new JsonArray();
        JsonObject enrollment = enrollment(enrollId);
        if (enrollment == null || !enrollment.getAsJsonObject("marks").has(examId)) {
            return out;
        }
        for (JsonElement m : enrollment.getAsJsonObject("marks").getAsJsonArray(examId)) {
            JsonArray mark = m.getAsJsonArray();
            int passMarks = mark.get(2).getAsInt();
            String marks = mark.get(3).getAsString();
            String result;
            if (marks.matches("\\d+(\\.\\d+)?")) {
                result = Double.parseDouble(marks) >= passMarks ? "Pass" : "Fail";
            } else {
                result = "Absent";
            }
            JsonObject row = new JsonObject();
            row.addProperty("Subject", mark.get(0).getAsString());
            row.addProperty("MaxMarks", mark.get(1).getAsInt());
            row.addProperty("PassMarks", passMarks);
            row.addProperty("Marks", marks);
            row.addProperty("Result", result);
            out.add(row);
        }
        return out;
    }

    // ---- fees ----------------------------------------------------------------------------

    /** One row per enrollment of the student: the sums of its fee heads. */
    public JsonArray feeDetails(String institutionId) {
        JsonArray out = new JsonArray();
        JsonObject student = student(institutionId);
        if (student == null) {
            return out;
        }
        for (JsonElement e : student.getAsJsonArray("enrollments")) {
            JsonObject enrollment = e.getAsJsonObject();
            JsonObject year = academicYear(enrollment.get("AcademicYearID").getAsInt());
            double total = 0, paid = 0, discount = 0;
            for (JsonElement f : enrollment.getAsJsonArray("fees")) {
                JsonArray head = f.getAsJsonArray();
                total += head.get(1).getAsDouble();
                paid += head.get(2).getAsDouble();
                discount += head.get(3).getAsDouble();
            }
            JsonObject row = new JsonObject();
            row.addProperty("EnrollId", enrollment.get("EnrollId").getAsInt());
            row.addProperty("AcademicYear", str(year, "AcademicYear"));
            row.addProperty("TotalFees", total);
            row.addProperty("Paid", paid);
            row.addProperty("Discount", discount);
            row.addProperty("Due", total - paid - discount);
            row.addProperty("DefaultYear", year.get("Default").getAsBoolean());
            out.add(row);
        }
        return out;
    }

    /** Every fee head of one enrollment with its due, zero dues included. */
    public JsonArray feeWiseDues(String enrollId) {
        JsonArray out = new JsonArray();
        JsonObject enrollment = enrollment(enrollId);
        if (enrollment != null) {
            int sno = 0;
            for (JsonElement f : enrollment.getAsJsonArray("fees")) {
                JsonArray head = f.getAsJsonArray();
                double total = head.get(1).getAsDouble();
                double paid = head.get(2).getAsDouble();
                double discount = head.get(3).getAsDouble();
                JsonObject row = new JsonObject();
                row.addProperty("SNo", String.valueOf(++sno));
                row.addProperty("FeeName", head.get(0).getAsString());
                row.addProperty("Total", total);
                row.addProperty("Paid", paid);
                row.addProperty("Dis", discount);
                row.addProperty("Due", total - paid - discount);
                out.add(row);
            }
        }
        return out;
    }

    public JsonArray feePayments(String enrollId) {
        JsonArray out = new JsonArray();
        JsonObject enrollment = enrollment(enrollId);
        if (enrollment != null) {
            int sno = 0;
            for (JsonObject p : sorted(enrollment.getAsJsonArray("payments"), "ReceiptDate", false)) {
                JsonObject row = new JsonObject();
                row.addProperty("SNO", String.valueOf(++sno));
                for (String key : new String[]{"RecieptNo", "ReceiptDate", "AltReceiptNo", "PaymentMode", "RemarkType",
                        "PaidTowards"}) {
                    row.addProperty(key, str(p, key));
                }
                double fee = p.get("Fee").getAsDouble();
                double fine = p.get("Fine").getAsDouble();
                row.addProperty("Fee", fee);
                row.addProperty("Discount", p.get("Discount").getAsDouble());
                row.addProperty("Fine", fine);
                // The money received: the fee paid and any fine; a discount is not received.
                row.addProperty("TotalAmount", fee + fine);
                row.addProperty("PaymentRemarks", str(p, "PaymentRemarks"));
                out.add(row);
            }
        }
        return out;
    }

    // ---- the student's own records -------------------------------------------------------

    public JsonArray studentDetails(String institutionId) {
        JsonArray out = new JsonArray();
        JsonObject student = student(institutionId);
        if (student != null) {
            out.add(student.getAsJsonObject("profile").deepCopy());
        }
        return out;
    }

    /** The student's periods on one weekday (1 = Monday .. 6 = Saturday), or every day for 0. */
    public JsonArray timeTable(String institutionId, String cid, String weekday) {
        JsonArray out = new JsonArray();
        JsonObject student = student(institutionId, cid);
        if (student == null) {
            return out;
        }
        JsonArray bells = branch(cid).getAsJsonArray("bells");
        JsonObject teachers = student.getAsJsonObject("teachers");
        for (Map.Entry<String, JsonElement> day : student.getAsJsonObject("timeTable").entrySet()) {
            if (!weekday.equals("0") && !weekday.equals(day.getKey())) {
                continue;
            }
            JsonArray subjects = day.getValue().getAsJsonArray();
            int next = 0;
            for (JsonElement b : bells) {
                if (next == subjects.size()) {
                    break; // the day's last period is over; later breaks are not part of it
                }
                JsonArray bell = b.getAsJsonArray();
                String period = bell.get(0).getAsString();
                boolean isBreak = period.equals("break") || period.equals("lunch break");
                String subject = isBreak ? "" : subjects.get(next++).getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("Period", period);
                row.addProperty("StartTime", bell.get(1).getAsString());
                row.addProperty("EndTime", bell.get(2).getAsString());
                row.addProperty("SubjectName", subject);
                row.addProperty("EmpName", isBreak ? "" : str(teachers, subject));
                row.addProperty("DayWeek", day.getKey());
                out.add(row);
            }
        }
        return out;
    }

    /** Per month of records: working days (present or absent) and present days, summed. */
    public JsonArray attendanceSummary(String institutionId, String cid) {
        JsonArray out = new JsonArray();
        JsonObject student = student(institutionId, cid);
        if (student == null) {
            return out;
        }
        List<String> months = new ArrayList<>(student.getAsJsonObject("attendance").keySet());
        months.sort(null);
        for (String month : months) {
            int working = 0, present = 0;
            for (JsonElement day : dayRecords(student, month)) {
                String status = str(day.getAsJsonObject(), "Status");
                if (status.equals(status('P'))) {
                    working++;
                    present++;
                } else if (status.equals(status('A'))) {
                    working++;
                }
            }
            LocalDate first = LocalDate.parse(month + "-01");
            JsonObject row = new JsonObject();
            row.addProperty("Month", first.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            row.addProperty("MonthNo", first.getMonthValue());
            row.addProperty("Year", first.getYear());
            row.addProperty("WorkingDays", working);
            row.addProperty("PresentDays", present);
            out.add(row);
        }
        return out;
    }

    /** The day records of one month; month and year as numbers, e.g. "3" and "2026". */
    public JsonArray monthAttendance(String institutionId, String cid, String month, String year) {
        JsonObject student = student(institutionId, cid);
        if (student == null || !month.matches("\\d{1,2}") || !year.matches("\\d{4}")) {
            return new JsonArray();
        }
        return dayRecords(student, String.format("%s-%02d", year, Integer.parseInt(month)));
    }

    /** The student's homework in the month of date ("2026/3/0" as the app sends it, or yyyy-MM-dd). */
    public JsonArray homework(String institutionId, String date) {
        return inMonth(student(institutionId), "homework", "HomeworkDate", date);
    }

    public JsonArray library(String institutionId) {
        JsonArray out = new JsonArray();
        JsonObject student = student(institutionId);
        if (student != null) {
            for (JsonObject book : sorted(student.getAsJsonArray("library"), "IssueDate", false)) {
                out.add(book.deepCopy());
            }
        }
        return out;
    }

    // ---- helpers -------------------------------------------------------------------------

    private JsonArray dayRecords(JsonObject student, String month) {
        JsonArray out = new JsonArray();
        JsonElement codes = student.getAsJsonObject("attendance").get(month);
        if (codes == null) {
            return out;
        }
        LocalTime in = LocalTime.parse(str(student, "checkIn"), CLOCK);
        LocalTime outTime = LocalTime.parse(str(student, "checkOut"), CLOCK);
        Duration stay = Duration.between(in, outTime);
        JsonArray holidays = branch(str(student, "CID")).getAsJsonArray("holidays");
        LocalDate first = LocalDate.parse(month + "-01");
        String days = codes.getAsString();
        for (int i = 0; i < days.length(); i++) {
            LocalDate date = first.plusDays(i);
            char code = days.charAt(i);
            boolean present = code == 'P';
            JsonObject row = new JsonObject();
            row.addProperty("SNo", String.valueOf(i + 1));
            row.addProperty("Date", date + "T00:00:00");
            row.addProperty("Day", date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            row.addProperty("Status", status(code));
            row.add("CheckIn", present ? new JsonPrimitive(in.format(CLOCK)) : JsonNull.INSTANCE);
            row.add("CheckOut", present ? new JsonPrimitive(outTime.format(CLOCK)) : JsonNull.INSTANCE);
            row.add("Duration", present
                    ? new JsonPrimitive(String.format("%02d:%02d", stay.toHours(), stay.toMinutesPart()))
                    : JsonNull.INSTANCE);
            String remark = null;
            for (JsonElement h : holidays) {
                JsonObject holiday = h.getAsJsonObject();
                if (!date.isBefore(LocalDate.parse(str(holiday, "StartDate")))
                        && !date.isAfter(LocalDate.parse(str(holiday, "EndDate")))) {
                    remark = str(holiday, "HolidayName");
                }
            }
            row.add("Remark", remark == null ? JsonNull.INSTANCE : new JsonPrimitive(remark));
            out.add(row);
        }
        return out;
    }

    private String status(char code) {
        return str(root.getAsJsonObject("statusCodes"), String.valueOf(code));
    }

    /** Year and month of "2026/3/0", "2026-03-01" and the like, or null. */
    private static int[] yearMonth(String date) {
        String[] parts = date.split("[/-]");
        if (parts.length < 2 || !parts[0].matches("\\d{4}") || !parts[1].matches("\\d{1,2}")) {
            return null;
        }
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
    }

    private JsonObject branch(String cid) {
        for (JsonElement b : root.getAsJsonArray("branches")) {
            if (str(b.getAsJsonObject(), "CID").equals(cid)) {
                return b.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject student(String institutionId) {
        for (JsonElement s : root.getAsJsonArray("students")) {
            if (str(s.getAsJsonObject(), "InstitutionId").equals(institutionId)) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    /** The student only when it belongs to that branch. */
    private JsonObject student(String institutionId, String cid) {
        JsonObject student = student(institutionId);
        return student != null && str(student, "CID").equals(cid) ? student : null;
    }

    private JsonObject enrollment(String enrollId) {
        for (JsonElement s : root.getAsJsonArray("students")) {
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("enrollments")) {
                if (str(e.getAsJsonObject(), "EnrollId").equals(enrollId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject academicYear(int id) {
        for (JsonElement y : root.getAsJsonArray("academicYears")) {
            if (y.getAsJsonObject().get("AcademicYearID").getAsInt() == id) {
                return y.getAsJsonObject();
            }
        }
        throw new IllegalStateException("academic year " + id + " is not in the data file");
    }

    private static JsonObject exam(JsonObject branch, String examId) {
        if (branch != null) {
            for (JsonElement x : branch.getAsJsonArray("exams")) {
                if (str(x.getAsJsonObject(), "ExamId").equals(examId)) {
                    return x.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The objects of array ordered by a yyyy-MM-dd key, oldest or newest first. */
    private static List<JsonObject> sorted(JsonArray array, String dateKey, boolean newestFirst) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        Comparator<JsonObject> byDate = Comparator.comparing(o -> str(o, dateKey));
        list.sort(newestFirst ? byDate.reversed() : byDate);
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
