/*
 * Holds int constants named after notification and action views, each a public static final field
 * that other code reads as b_2.name.
 */
package b.f;

/**
 * Every field is a constant variable, which Java inlines into the classes that use it, so changing
 * a value here means recompiling those classes too.
 */
public final class b_2 {
    public static final int action_container = 2131361806;
    public static final int action_divider = 2131361808;
    public static final int action_image = 2131361809;
    public static final int action_text = 2131361815;
    public static final int actions = 2131361816;
    public static final int async = 2131361822;
    public static final int blocking = 2131361826;
    public static final int chronometer = 2131361841;
    public static final int forever = 2131361888;
    public static final int icon = 2131361903;
    public static final int icon_group = 2131361904;
    public static final int info = 2131361907;
    public static final int italic = 2131361911;
    public static final int line1 = 2131361939;
    public static final int line3 = 2131361940;
    public static final int normal = 2131361993;
    public static final int text = 2131362094;
    public static final int text2 = 2131362095;
    public static final int time = 2131362104;
    public static final int title = 2131362105;
    /**
     * Declaration order does not follow value: right_icon comes after title yet holds a smaller
     * value. No two fields share a value.
     */
    public static final int right_icon = 2131362015;
    public static final int right_side = 2131362016;
    public static final int tag_transition_group = 2131362091;
    public static final int tag_unhandled_key_event_manager = 2131362092;
    public static final int tag_unhandled_key_listeners = 2131362093;
    public static final int notification_main_column = 2131361995;
    public static final int notification_main_column_container = 2131361996;
    public static final int notification_background = 2131361994;
}
