/*
 * Holds named int constants in a single final class, so other code can refer to each value by
 * name. Most fields are set on their declaration line. Five are left blank and get their values in
 * the static initializer at the end, which Java runs once when the class is first initialised.
 */
package calendar.widget.res;

/**
 * Declared final so no class can extend it, and every member is a static constant.
 */
public final class ResourceIds {
  /**
   * A static final int with a constant initializer is a compile-time constant, so the compiler
   * copies its value into each class that reads it. Changing a number here therefore does not
   * reach callers that are already compiled until they are rebuilt. Such fields can also serve as
   * switch case labels.
   */
  public static final int action0 = 2131361798;
  public static final int action_bar = 2131361799;
  public static final int action_bar_activity_content = 2131361800;
  public static final int action_bar_container = 2131361801;
  public static final int action_bar_root = 2131361802;
  public static final int action_bar_spinner = 2131361803;
  public static final int action_bar_subtitle = 2131361804;
  public static final int action_bar_title = 2131361805;
  public static final int action_container = 2131361806;
  public static final int action_context_bar = 2131361807;
  public static final int action_divider = 2131361808;
  public static final int action_image = 2131361809;
  public static final int action_menu_divider = 2131361810;
  public static final int action_menu_presenter = 2131361811;
  public static final int action_mode_bar = 2131361812;
  public static final int action_mode_bar_stub = 2131361813;
  public static final int action_mode_close_button = 2131361814;
  public static final int action_text = 2131361815;
  public static final int actions = 2131361816;
  public static final int activity_chooser_view_content = 2131361817;
  public static final int add = 2131361818;
  public static final int alertTitle = 2131361819;
  public static final int always = 2131361821;
  public static final int beginning = 2131361825;
  public static final int bottom = 2131361827;
  public static final int buttonPanel = 2131361833;
  public static final int cancel_action = 2131361835;
  public static final int checkbox = 2131361840;
  public static final int chronometer = 2131361841;
  public static final int collapseActionView = 2131361844;
  public static final int contentPanel = 2131361847;
  public static final int custom = 2131361849;
  public static final int customPanel = 2131361850;
  /**
   * A blank final with no initializer here; it is set in the static block below, so it is not a
   * compile-time constant. Readers load its value at run time, and it cannot be used as a case
   * label in a switch.
   */
  public static final int dayName;
  public static final int dayNumber;
  public static final int decor_content_parent = 2131361854;
  public static final int default_activity_button = 2131361856;
  public static final int disableHome = 2131361865;
  public static final int edit_query = 2131361867;
  public static final int end = 2131361868;
  public static final int end_padder = 2131361869;
  public static final int expand_activities_button = 2131361878;
  public static final int expanded_menu = 2131361879;
  public static final int home = 2131361900;
  public static final int homeAsUp = 2131361901;
  public static final int icon = 2131361903;
  public static final int icon_group = 2131361904;
  public static final int ifRoom = 2131361905;
  public static final int image = 2131361906;
  public static final int info = 2131361907;
  public static final int item_touch_helper_previous_elevation = 2131361912;
  /**
   * Another blank final set in the static block. Removing that assignment would not compile,
   * because a blank static final must be assigned exactly once.
   */
  public static final int layoutBackground;
  public static final int line1 = 2131361939;
  public static final int line3 = 2131361940;
  public static final int listMode = 2131361943;
  public static final int list_item = 2131361944;
  public static final int media_actions = 2131361978;
  public static final int middle = 2131361980;
  /**
   * A blank final whose value also comes from the static block, not from this line.
   */
  public static final int monthName;
  public static final int multiply = 2131361987;
  public static final int never = 2131361991;
  public static final int none = 2131361992;
  public static final int normal = 2131361993;
  public static final int notification_background = 2131361994;
  public static final int notification_main_column = 2131361995;
  public static final int notification_main_column_container = 2131361996;
  public static final int parentPanel = 2131362003;
  public static final int progress_circular = 2131362010;
  public static final int progress_horizontal = 2131362011;
  public static final int radio = 2131362013;
  public static final int right_icon = 2131362015;
  public static final int right_side = 2131362016;
  public static final int screen = 2131362038;
  public static final int scrollIndicatorDown = 2131362040;
  public static final int scrollIndicatorUp = 2131362041;
  public static final int scrollView = 2131362042;
  public static final int search_badge = 2131362044;
  public static final int search_bar = 2131362045;
  public static final int search_button = 2131362046;
  public static final int search_close_btn = 2131362047;
  public static final int search_edit_frame = 2131362048;
  public static final int search_go_btn = 2131362049;
  public static final int search_mag_icon = 2131362050;
  public static final int search_plate = 2131362051;
  public static final int search_src_text = 2131362052;
  public static final int search_voice_btn = 2131362053;
  public static final int select_dialog_listview = 2131362054;
  /**
   * The last of the five blank finals; the static block sets it along with the other four.
   */
  public static final int selection_view;
  public static final int shortcut = 2131362057;
  public static final int showCustom = 2131362058;
  public static final int showHome = 2131362059;
  public static final int showTitle = 2131362060;
  public static final int spacer = 2131362066;
  public static final int split_action_bar = 2131362067;
  public static final int src_atop = 2131362078;
  public static final int src_in = 2131362079;
  public static final int src_over = 2131362080;
  public static final int status_bar_latest_event_content = 2131362083;
  public static final int submenuarrow = 2131362085;
  public static final int submit_area = 2131362086;
  public static final int tabMode = 2131362090;
  public static final int text = 2131362094;
  public static final int text2 = 2131362095;
  public static final int textSpacerNoButtons = 2131362096;
  public static final int textSpacerNoTitle = 2131362097;
  public static final int time = 2131362104;
  public static final int title = 2131362105;
  public static final int titleDividerNoCustom = 2131362106;
  public static final int title_template = 2131362107;
  public static final int top = 2131362109;
  public static final int topPanel = 2131362110;
  public static final int up = 2131362286;
  public static final int useLogo = 2131362287;
  public static final int withText = 2131362297;
  public static final int wrap_content = 2131362299;

  static {
    // Assigns the five blank finals, each exactly once. Code in another class that reads one of
    // these fields first causes this class to initialise, and so this block to run.
    dayName = 2131361852;
    dayNumber = 2131361853;
    layoutBackground = 2131361937;
    monthName = 2131361984;
    selection_view = 2131362056;
  }
}
