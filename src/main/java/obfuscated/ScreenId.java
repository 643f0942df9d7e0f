package obfuscated;

/**
 * This enum specifies all type of focus info from UI
 */
public enum ScreenId {
    
    /**
     * No explicit codes; ordinals run 0 to 3 in declaration order.
     */
    ENUM_TAB_TRAVERSAL, 
    ENUM_SUB_TAB_TRAVERSABLE,
    ENUM_CALLABLE_SCREEN_TRAVERSAL,
    ENUM_CALLABLE_CONTACT_SELECTED;
}
