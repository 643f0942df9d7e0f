/*
 * Holds integer identifiers grouped by kind in four nested classes for layouts, dimensions, view
 * ids and colours, each read by field name. Every field is a static final int constant, so the
 * compiler copies its value into any class that reads it, and a changed value reaches those
 * classes only after they are recompiled too. The numbers must match the entries they identify;
 * nothing in this code computes or checks them.
 */
package obfuscated;

/**
 * The outer class is final and has only static nested classes, so it is used purely as a
 * namespace.
 */
public final class Resources2 {
    /**
     * Layout values run one apart in declaration order, from notification_action through
     * notification_template_part_time; any new entry needs a value that does not collide with this
     * range.
     */
    public static final class Layout {
        public static final int notification_action = 2130903055;
        public static final int notification_action_tombstone = 2130903056;
        public static final int notification_media_action = 2130903057;
        public static final int notification_media_cancel_action = 2130903058;
        public static final int notification_template_big_media = 2130903059;
        public static final int notification_template_big_media_custom = 2130903060;
        public static final int notification_template_big_media_narrow = 2130903061;
        public static final int notification_template_big_media_narrow_custom = 2130903062;
        public static final int notification_template_custom_big = 2130903063;
        public static final int notification_template_icon_group = 2130903064;
        public static final int notification_template_lines_media = 2130903065;
        public static final int notification_template_media = 2130903066;
        public static final int notification_template_media_custom = 2130903067;
        public static final int notification_template_part_chronometer = 2130903068;
        public static final int notification_template_part_time = 2130903069;
    }

    /**
     * Only two dimension identifiers exist here, and their values are not adjacent.
     */
    public static final class Dimen {
        public static final int cancel_button_image_alpha = 2131558401;
        public static final int status_bar_notification_info_maxnum = 2131558411;
    }

    /**
     * Fields are sorted by name, not by value, so the numeric order of these ids cannot be read
     * from their position; action_container, for instance, is lower than action0.
     */
    public static final class Id {
        public static final int action0 = 2131492915;
        public static final int action_container = 2131492912;
        public static final int action_divider = 2131492919;
        public static final int action_image = 2131492913;
        public static final int action_text = 2131492914;
        public static final int actions = 2131492929;
        public static final int async = 2131492871;
        public static final int blocking = 2131492872;
        public static final int cancel_action = 2131492916;
        public static final int chronometer = 2131492924;
        public static final int end_padder = 2131492931;
        public static final int forever = 2131492873;
        public static final int icon = 2131492926;
        public static final int icon_group = 2131492930;
        public static final int info = 2131492925;
        public static final int italic = 2131492874;
        public static final int line1 = 2131492866;
        public static final int line3 = 2131492867;
        public static final int media_actions = 2131492918;
        public static final int normal = 2131492875;
        public static final int notification_background = 2131492927;
        public static final int notification_main_column = 2131492921;
        public static final int notification_main_column_container = 2131492920;
        public static final int right_icon = 2131492928;
        public static final int right_side = 2131492922;
        public static final int status_bar_latest_event_content = 2131492917;
        public static final int text = 2131492868;
        public static final int text2 = 2131492869;
        public static final int time = 2131492923;
        public static final int title = 2131492870;
    }

    /**
     * Colour entries are also listed by name, and their values skip some numbers, so the class
     * does not cover a contiguous range.
     */
    public static final class Color2 {
        public static final int notification_action_color_filter = 2131361792;
        public static final int notification_icon_bg_color = 2131361797;
        public static final int notification_material_background_media_default_color = 2131361798;
        public static final int primary_text_default_material_dark = 2131361799;
        public static final int ripple_material_light = 2131361800;
        public static final int secondary_text_default_material_dark = 2131361801;
        public static final int secondary_text_default_material_light = 2131361802;
    }
}
