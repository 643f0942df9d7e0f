/*
 * Declares integer resource identifiers as constants, grouped by resource kind in nested classes
 * in the shape of an Android R class. IDs of this shape are passed to Resources and view APIs to
 * look up strings, layouts, views, drawables, dimensions, colors and integers. Each value has to
 * equal the identifier assigned in the packaged resource table, or a lookup finds another resource
 * or throws Resources.NotFoundException. The scalar fields are static final int compile-time
 * constants, so javac copies their values into referring classes, which must be recompiled after a
 * value changes.
 */
package obfuscated;

public final class R2
{
  /**
   * Resolved with Context.getString or Resources.getString.
   */
  public static final class string
  {
    public static final int status_bar_notification_info_overflow = 0x7f060000;
  }

  /**
   * Each int[] lists the attribute IDs of one styleable, and the plain int fields named after it
   * are positions in that array, read from a TypedArray obtained for the same array.
   */
  public static final class styleable
  {
    /**
     * The FontFamilyFont indices 0, 1 and 2 each appear once, matching the three entries of
     * FontFamilyFont; this one selects the second entry.
     */
    public static final int FontFamilyFont_font = 1;
    
    public static final int FontFamilyFont_fontStyle = 0;
    
    public static final int FontFamilyFont_fontWeight = 2;
    
    /**
     * Six entries, addressed by the FontFamily_* indices below, which cover 0 to 5 once each;
     * reordering the array without renumbering them reads the wrong attributes.
     */
    public static final int[] FontFamily = {
        0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c
    };
    
    public static final int FontFamily_fontProviderAuthority = 0;
    
    public static final int FontFamily_fontProviderCerts = 3;
    
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    
    /**
     * Index 5 selects the sixth and last entry of FontFamily.
     */
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    
    public static final int FontFamily_fontProviderPackage = 1;
    
    public static final int FontFamily_fontProviderQuery = 2;
    
    /**
     * Three entries, addressed by the FontFamilyFont_* indices above.
     */
    public static final int[] FontFamilyFont = {
        0x7f01000d, 0x7f01000e, 0x7f01000f
    };
  }

  /**
   * Layout IDs, passed to layout inflation.
   */
  public static final class layout
  {
    public static final int notification_action = 0x7f03000f;
    
    public static final int notification_action_tombstone = 0x7f030010;
    
    public static final int notification_template_custom_big = 0x7f030017;
    
    public static final int notification_template_icon_group = 0x7f030018;
    
    public static final int notification_template_part_chronometer = 0x7f03001c;
    
    public static final int notification_template_part_time = 0x7f03001d;
  }

  /**
   * View IDs, as found with findViewById inside an inflated layout.
   */
  public static final class id
  {
    public static final int action_container = 0x7f0c0030;
    
    public static final int action_divider = 0x7f0c0037;
    
    public static final int action_image = 0x7f0c0031;
    
    public static final int action_text = 0x7f0c0032;
    
    public static final int actions = 0x7f0c0041;
    
    public static final int async = 0x7f0c0007;
    
    public static final int blocking = 0x7f0c0008;
    
    public static final int chronometer = 0x7f0c003c;
    
    public static final int forever = 0x7f0c0009;
    
    public static final int icon = 0x7f0c003e;
    
    public static final int icon_group = 0x7f0c0042;
    
    public static final int info = 0x7f0c003d;
    
    public static final int italic = 0x7f0c000a;
    
    public static final int line1 = 0x7f0c0002;
    
    public static final int line3 = 0x7f0c0003;
    
    public static final int normal = 0x7f0c000b;
    
    public static final int notification_background = 0x7f0c003f;
    
    public static final int notification_main_column = 0x7f0c0039;
    
    public static final int notification_main_column_container = 0x7f0c0038;
    
    public static final int right_icon = 0x7f0c0040;
    
    public static final int right_side = 0x7f0c003a;
    
    public static final int text = 0x7f0c0004;
    
    public static final int text2 = 0x7f0c0005;
    
    public static final int time = 0x7f0c003b;
    
    public static final int title = 0x7f0c0006;
  }

  /**
   * Drawable IDs, resolved through Resources or Context.getDrawable.
   */
  public static final class drawable
  {
    public static final int notification_action_background = 0x7f02001d;
    
    public static final int notification_bg = 0x7f02001e;
    
    public static final int notification_bg_low = 0x7f02001f;
    
    public static final int notification_bg_low_normal = 0x7f020020;
    
    public static final int notification_bg_low_pressed = 0x7f020021;
    
    public static final int notification_bg_normal = 0x7f020022;
    
    public static final int notification_bg_normal_pressed = 0x7f020023;
    
    public static final int notification_icon_background = 0x7f020024;
    
    public static final int notification_template_icon_bg = 0x7f020032;
    
    public static final int notification_template_icon_low_bg = 0x7f020033;
    
    public static final int notification_tile_bg = 0x7f020025;
    
    public static final int notify_panel_notification_icon_bg = 0x7f020026;
  }

  /**
   * Dimension IDs; Resources.getDimension and its pixel variants turn them into sizes for the
   * current display.
   */
  public static final class dimen
  {
    public static final int compat_button_inset_horizontal_material = 0x7f08001d;
    
    public static final int compat_button_inset_vertical_material = 0x7f08001e;
    
    public static final int compat_button_padding_horizontal_material = 0x7f08001f;
    
    public static final int compat_button_padding_vertical_material = 0x7f080020;
    
    public static final int compat_control_corner_material = 0x7f080021;
    
    public static final int notification_content_margin_start = 0x7f080001;
    
    public static final int notification_main_column_padding_top = 0x7f080002;
    
    public static final int notification_media_narrow_margin = 0x7f080003;
    
    public static final int notification_right_side_padding_top = 0x7f080000;
    
    public static final int notification_action_icon_size = 0x7f080030;
    
    public static final int notification_action_text_size = 0x7f080031;
    
    public static final int notification_big_circle_margin = 0x7f080032;
    
    public static final int notification_large_icon_height = 0x7f080033;
    
    public static final int notification_large_icon_width = 0x7f080034;
    
    public static final int notification_right_icon_size = 0x7f080035;
    
    public static final int notification_small_icon_background_padding = 0x7f080036;
    
    public static final int notification_small_icon_size_as_large = 0x7f080037;
    
    public static final int notification_subtext_size = 0x7f080038;
    
    public static final int notification_top_pad = 0x7f080039;
    
    public static final int notification_top_pad_large_text = 0x7f08003a;
  }

  /**
   * Color IDs, resolved through Resources or Context.getColor.
   */
  public static final class color
  {
    public static final int notification_action_color_filter = 0x7f0a0000;
    
    public static final int notification_icon_bg_color = 0x7f0a0005;
    
    public static final int ripple_material_light = 0x7f0a0008;
    
    public static final int secondary_text_default_material_light = 0x7f0a000a;
  }

  /**
   * Resolved with Resources.getInteger.
   */
  public static final class integer
  {
    public static final int status_bar_notification_info_maxnum = 0x7f0d000b;
  }
  
}
