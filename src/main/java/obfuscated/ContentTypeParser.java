/*
 * Parses strings shaped like type/subtype; name=value into a ContentType with lowercased type
 * parts and a parameter table, and formats a ContentType back into that shape. One ParseCursor
 * index is threaded through the private helpers, each reading from the current position and
 * leaving it just past what it consumed. They therefore run in a fixed order: type, slash,
 * subtype, then repeated semicolon-led parameters. Malformed input throws IllegalArgumentException
 * out of parse.
 */
package obfuscated;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

final class ContentTypeParser
{
  private static ContentTypeParser stParser;

  /**
   * Example: Text/Plain; charset="utf-8" yields text, plain and {charset=utf-8}. A null input
   * returns a ContentType whose types and maps all stay null.
   */
  static ContentType parse(String contentType)
  {
    if (stParser == null)
    {
      stParser = new ContentTypeParser();
    }

    ContentType contentType1 = new ContentType();

    if (contentType != null)
    {
      ParseCursor parseCursor = new ParseCursor();
      parseTypeAndSubtype(contentType, contentType1, parseCursor);
      parseParameters(contentType, contentType1, parseCursor);
    }
    
    return contentType1;
  }

  /**
   * Each parameter is written as ; name="value" after the base type, in Hashtable enumeration
   * order, so output order need not match input order.
   */
  static String formatContentType(ContentType type)
  {
    StringBuilder buf = new StringBuilder();
    buf.append(type.getBaseType());

    Enumeration<String> names = type.parameters.keys();
    while (names.hasMoreElements())
    {
      String name = names.nextElement();
      String value = type.parameters.get(name);
      buf.append("; ");
      buf.append(name);
      buf.append("=\"");
      buf.append(value);
      buf.append('"');
    }
    
    return buf.toString();
  }
  
  static final class ContentType
    implements Serializable, Cloneable
  {
    private String primaryType;
    private String subType;
    private Hashtable<String, String> parameters;
    private Hashtable<String, Object> extras;
    private static final long serialVersionUID = -6693571907475992044L;
    
    ContentType()
    {
      primaryType = null;
      subType = null;
      parameters = null;
      extras = null;
    }

    ContentType(String primaryType, String subType)
    {
      this.primaryType = primaryType;
      this.subType = subType;
      this.parameters = new Hashtable<String, String>();
      this.extras = new Hashtable<String, Object>();
    }

    boolean matchesType(ContentType contentType)
    {
      if (contentType == null)
      {
        return false;
      }
      // Parameters are ignored and the comparison is case-sensitive, but parse lowercases both
      // parts, so two parsed types differing only in case match.
      return getBaseType().equals(contentType.getBaseType());
    }

    String getPrimaryType()
    {
      return primaryType;
    }

    String getSubType()
    {
      return subType;
    }

    String getBaseType()
    {
      // With null parts, as after parse(null), this yields the string null/null.
      return primaryType + "/" + subType;
    }

    String getParameter(String name)
    {
      return parameters.get(name);
    }

    void setParameter(String name, String value)
    {
      if (value == null)
      {
        return;
      }
      
      // Strips one pair of surrounding quotes, so "abc" becomes abc; a lone quote character
      // becomes empty because Math.max keeps the end index at 1.
      if ((value.length() > 0) && (value.charAt(0) == '"') && (value.charAt(value.length() - 1) == '"'))
      {
        value = value.substring(1, Math.max(1, value.length() - 1));
      }
      
      // Null and empty values are ignored rather than stored, so an existing entry for the name is
      // left in place.
      if (value.length() != 0)
      {
        this.parameters.put(name, value);
      }
    }

    @Override
    public Object clone()
    {
      // Hashtable.clone copies the tables but shares their keys and values.
      ContentType contentType = new ContentType(this.primaryType, this.subType);
      contentType.parameters = ((Hashtable<String, String>)this.parameters.clone());
      contentType.extras = ((Hashtable<String,Object>)this.extras.clone());
      return contentType;
    }
  }

  private ContentTypeParser()
  {
  }

  private static void parseTypeAndSubtype(String contentType, ContentType contentType1, ParseCursor parseCursor)
  {
    contentType1.primaryType = parseToken(contentType, parseCursor).toLowerCase();
    parseCursor.index = skipWhitespace(contentType, parseCursor.index);
    
    // A slash must follow the type after any skipped characters; text alone, or text;x=1, throws.
    if (parseCursor.index >= contentType.length() || contentType.charAt(parseCursor.index) != '/')
    {
      throw new IllegalArgumentException();
    }
    
    parseCursor.index += 1;
    contentType1.subType = parseToken(contentType, parseCursor).toLowerCase();
  }

  private static void parseParameters(String contentType, ContentType contentType1, ParseCursor parseCursor)
  {
    contentType1.parameters = new Hashtable<String, String>();
    contentType1.extras = new Hashtable<String, Object>();
    
    while (true)
    {
      // Returns only when nothing but skipped characters remains; any other leftover character
      // that is not a semicolon throws, as the x in text/plain x does.
      parseCursor.index = skipWhitespace(contentType, parseCursor.index);
      if (parseCursor.index >= contentType.length())
      {
        return;
      }
      
      if (contentType.charAt(parseCursor.index) != ';')
      {
        throw new IllegalArgumentException();
      }
      
      parseCursor.index += 1;
      parseParameter(contentType, contentType1, parseCursor);
    }
  }

  private static void parseParameter(String contentType, ContentType contentType1, ParseCursor parseCursor)
  {
    String parameterName = parseToken(contentType, parseCursor).toLowerCase();
    parseCursor.index = skipWhitespace(contentType, parseCursor.index);
    
    if (parseCursor.index >= contentType.length() || contentType.charAt(parseCursor.index) != '=')
    {
      throw new IllegalArgumentException();
    }
    
    parseCursor.index += 1;
    parseCursor.index = skipWhitespace(contentType, parseCursor.index);
    
    if (parseCursor.index >= contentType.length())
    {
      throw new IllegalArgumentException();
    }
    
    String value;
    if (contentType.charAt(parseCursor.index) == '"')
    {
      value = parseQuotedString(contentType, parseCursor);
    }
    else
    {
      value = parseToken(contentType, parseCursor);
    }
    
    // Values arrive here directly rather than through setParameter, so an empty quoted value is
    // stored as an empty string, and a repeated name keeps its last value.
    contentType1.parameters.put(parameterName, value);
  }

  private static String parseQuotedString(String contentType, ParseCursor parseCursor)
  {
    StringBuilder buf = new StringBuilder();
    // flag turns false right after a backslash: the backslash is dropped and the next character is
    // appended as is, even a quote, so the input a\"b yields a"b.
    boolean flag = true;
    parseCursor.index += 1;
    if (parseCursor.index >= contentType.length())
    {
      throw new IllegalArgumentException();
    }
    
    do
    {
      if ((contentType.charAt(parseCursor.index) == '"') && flag)
      {
        parseCursor.index += 1;
        return buf.toString();
      }
      
      char ch = contentType.charAt(parseCursor.index++);
      if (!flag)
      {
        flag = true;
      }
      else if (ch == '\\')
      {
        flag = false;
      }
      
      if (flag)
      {
        buf.append(ch);
      }
    }
    while (parseCursor.index != contentType.length());
    
    // Reached when the input ends before a closing quote, including right after a trailing
    // backslash.
    throw new IllegalArgumentException();
  }

  private static String parseToken(String str, ParseCursor parseCursor)
  {
    StringBuilder buf = new StringBuilder();
    parseCursor.index = skipWhitespace(str, parseCursor.index);
    // A token cannot start with a special character, so an empty type such as /plain throws.
    if (parseCursor.index >= str.length() || isTspecial(str.charAt(parseCursor.index)))
    {
      throw new IllegalArgumentException();
    }

    // Takes at least one character, then stops at the first special character or any character
    // outside printable ASCII.
    do
    {
      buf.append(str.charAt(parseCursor.index++));
    }
    while ((parseCursor.index < str.length()) && isTokenChar(str.charAt(parseCursor.index)) && !isTspecial(str.charAt(parseCursor.index)));

    return buf.toString();
  }

  /**
   * Skips every character outside '!'..'~', not only spaces, so control characters and non-ASCII
   * characters between tokens are passed over.
   */
  private static int skipWhitespace(String str, int index)
  {
    int i = index;
    for (; i < str.length(); i++)
    {
      if (isTokenChar(str.charAt(i)))
      {
        return i;
      }
    }
    
    return i;
  }

  /**
   * These characters end a token and cannot begin one.
   */
  private static boolean isTspecial(char c_this)
  {
    return (c_this == '(') || (c_this == ')') || (c_this == '[') || (c_this == ']') || (c_this == '<') || (c_this == '>') || (c_this == '@') || (c_this == ',') || (c_this == ';') || (c_this == ':') || (c_this == '\\') || (c_this == '"') || (c_this == '/') || (c_this == '?') || (c_this == '=');
  }

  private static boolean isTokenChar(char c)
  {
    return (c >= '!') && (c <= '~');
  }

  /**
   * Holds the single read position shared by all helpers during one parse call.
   */
  private static final class ParseCursor
  {
    int index = 0;
    
    private ParseCursor()
    {
    }
  }
}
