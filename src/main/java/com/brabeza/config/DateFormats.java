package com.brabeza.config;

import java.util.HashMap;

import com.brabeza.DateFormatType;

/**
 * Static definitions of order formats
 */
public class DateFormats {
  private static HashMap<Integer, DateFormatSpec> formats = new HashMap<Integer, DateFormatSpec>();
  
 
  private static String separator = PropertyStore.getValue(decode(toChars("\u0002'{\nw\u0015#\u007f\u000e+\u00072`\u001d")));
  
  public final static int DD_MM_YY_HH_MM = DateFormatType.DD_MM_YY_HH_MM.getValue();
  public static String DD_MM_YY_HH_MM_PATTERN = decode(toChars("\u0002\"")) + separator + decode(toChars("+\u000b")) + separator + decode(toChars("\u001f?/'\u0011\\+b"));
  public static String DD_MM_YY_HH_MM_PATTERN_ALT = decode(toChars("+\u000b")) + separator + decode(toChars("\u0002\"")) + separator + decode(toChars("\u001f?/'\u0011\\+b"));
  
  public final static int DD_MM_YY = DateFormatType.DD_MM_YY.getValue();
  public static String DD_MM_YY_PATTERN = decode(toChars("\u0002\"")) + separator + decode(toChars("+\u000b")) + separator + decode(toChars("\u001f?"));
  public static String DD_MM_YY_PATTERN_ALT = decode(toChars("+\u000b")) + separator + decode(toChars("\u0002\"")) + separator + decode(toChars("\u001f?"));

  public final static int DD_MMMMM_YYYY_HH_MM = DateFormatType.DD_MMMMM_YYYY_HH_MM.getValue();
  public static String DD_MMMMM_YYYY_HH_MM_PATTERN = decode(toChars("\u0002\"/\"\u0014+\u000bBO \u001f?vO\u0011.|b\u0002"));
  public static String DD_MMMMM_YYYY_HH_MM_PATTERN_ALT = decode(toChars("+\u000bB\"\u0014F\"kO \u001f?vO\u0011.|b\u0002"));

  public final static int DD_MMMMM_YYYY = DateFormatType.DD_MMMMM_YYYY.getValue();
  public static String DD_MMMMM_YYYY_PATTERN = decode(toChars("\u0002\"/\"\u0014+\u000bBO \u001f?v"));
  public static String DD_MMMMM_YYYY_PATTERN_ALT = decode(toChars("+\u000bB\"\u0014F\"kO \u001f?v"));

  public final static int DD_MMM_HH_MM = DateFormatType.DD_MMM_HH_MM.getValue();
  public static String DD_MMM_HH_MM_PATTERN = decode(toChars("\u0002\"/\"\u0014+fG'c\u000b+"));
  public static String DD_MMM_HH_MM_PATTERN_ALT = decode(toChars("+\u000bBO=\u0002fG'c\u000b+"));

  public final static int DD_MMM_YY = DateFormatType.DD_MMM_YY.getValue();
  public static String DD_MMM_YY_PATTERN = decode(toChars("\u0002\"/\"\u0014+fv\u0016"));
  public static String DD_MMM_YY_PATTERN_ALT = decode(toChars("+\u000bBO=\u0002fv\u0016"));

  public final static int DD_MMMMM = DateFormatType.DD_MMMMM.getValue();
  public static String DD_MMMMM_PATTERN = decode(toChars("\u0002\"/\"\u0014+\u000bB"));
  public static String DD_MMMMM_PATTERN_ALT = decode(toChars("+\u000bB\"\u0014F\"k"));
    
  public final static int DD_MMM = DateFormatType.DD_MMM.getValue();
  public static String DD_MMM_PATTERN = decode(toChars("\u0002\"/\"\u0014+"));
  public static String DD_MMM_PATTERN_ALT = decode(toChars("+\u000bBO=\u0002"));
  
  public final static int EEE_DD_MM_YY_HH_MM = DateFormatType.EEE_DD_MM_YY_HH_MM.getValue();
  public static String EEE_DD_MM_YY_HH_MM_PATTERN = decode(toChars("#\u0003JO=\u0002")) + separator + decode(toChars("+\u000b")) + separator + decode(toChars("\u001f?/'\u0011\\+b"));
  public static String EEE_DD_MM_YY_HH_MM_PATTERN_ALT = decode(toChars("#\u0003JO\u0014+")) + separator + decode(toChars("\u0002\"")) + separator + decode(toChars("\u001f?/'\u0011\\+b"));
  
  public final static int EEE_DD_MM_YY = DateFormatType.EEE_DD_MM_YY.getValue();
  public static String EEE_DD_MM_YY_PATTERN = decode(toChars("#\u0003JO=\u0002")) + separator + decode(toChars("+\u000b")) + separator + decode(toChars("\u001f?"));
  public static String EEE_DD_MM_YY_PATTERN_ALT = decode(toChars("#\u0003JO\u0014+")) + separator + decode(toChars("\u0002\"")) + separator + decode(toChars("\u001f?"));
  
  public final static int EEE_DD_MMM_YY = DateFormatType.EEE_DD_MMM_YY.getValue();
  public static String EEE_DD_MMM_YY_PATTERN = decode(toChars("#\u0003JO=\u0002fB\"\u0014F?v"));
  public static String EEE_DD_MMM_YY_PATTERN_ALT = decode(toChars("#\u0003JO\u0014+\u000b/\u000b=F?v"));
  
  public final static int EEE_HH_MM = DateFormatType.EEE_HH_MM.getValue();
  public static String EEE_HH_MM_PATTERN = decode(toChars("#\u0003JO\u0011.|b\u0002"));
  
  
  public final static int DD_MM = DateFormatType.DD_MM.getValue();
  public static String DD_MM_PATTERN = decode(toChars("\u0002\"")) + separator + decode(toChars("+\u000b"));
  public static String DD_MM_PATTERN_ALT = decode(toChars("+\u000b")) + separator + decode(toChars("\u0002\""));
  
  public final static int DD = DateFormatType.DD.getValue();
  public static String DD_PATTERN = decode(toChars("\u0002\""));
  
  public final static int HH_MM = DateFormatType.HH_MM.getValue();
  public static String HH_MM_PATTERN = decode(toChars(".\u000e5\u00024"));

  public final static int EEE_DD_MMM = DateFormatType.EEE_DD_MMM.getValue();
  public static String EEE_DD_MMM_PATTERN = decode(toChars("#\u0003JO=\u0002fB\"\u0014"));
  public static String EEE_DD_MMM_PATTERN_ALT = decode(toChars("#\u0003JO\u0014+\u000b/\u000b="));
  
  
  public final static int EEE_DD_MM = DateFormatType.EEE_DD_MM.getValue();
  public static String EEE_DD_MM_PATTERN = decode(toChars("#\u0003JO=\u0002")) + separator + decode(toChars("+\u000b"));
  public static String EEE_DD_MM_PATTERN_ALT = decode(toChars("#\u0003JO\u0014+")) + separator + decode(toChars("\u0002\""));
  
  public final static int EEE_DD = DateFormatType.EEE_DD.getValue();
  public static String EEE_DD_PATTERN = decode(toChars("#\u0003JO=\u0002"));
  
 
  public final static int DD_MM_YYYY = DateFormatType.DD_MM_YYYY.getValue();
  public static String DD_MM_YYYY_PATTERN = decode(toChars("\u0002\"")) + separator + decode(toChars("+\u000b")) + separator + decode(toChars("\u001f?v\u0016"));
  public static String DD_MM_YYYY_PATTERN_ALT = decode(toChars("+\u000b")) + separator + decode(toChars("\u0002\"")) + separator + decode(toChars("\u001f?v\u0016"));
  
  
  public final static int YYYY_MM_DD = DateFormatType.YYYY_MM_DD.getValue();
  public static String YYYY_MM_DD_PATTERN = decode(toChars("\u001f?v\u0016")) + separator + decode(toChars("+\u000b")) + separator + decode(toChars("\u0002\""));
  
    
  static {    
    formats.put(DD_MM_YY_HH_MM, new DateFormatSpec(DD_MM_YY_HH_MM_PATTERN, DD_MM_YY_HH_MM_PATTERN_ALT, DD_MM_YY_HH_MM));
    formats.put(DD_MM_YY, new DateFormatSpec(DD_MM_YY_PATTERN, DD_MM_YY_PATTERN_ALT, DD_MM_YY));
        
    formats.put(DD_MMMMM_YYYY_HH_MM, new DateFormatSpec(DD_MMMMM_YYYY_HH_MM_PATTERN, DD_MMMMM_YYYY_HH_MM_PATTERN_ALT, DD_MMMMM_YYYY_HH_MM));
    formats.put(DD_MMMMM_YYYY, new DateFormatSpec(DD_MMMMM_YYYY_PATTERN, DD_MMMMM_YYYY_PATTERN_ALT, DD_MMMMM_YYYY));
    
    formats.put(DD_MMM_HH_MM, new DateFormatSpec(DD_MMM_HH_MM_PATTERN, DD_MMM_HH_MM_PATTERN_ALT, DD_MMM_HH_MM));
    formats.put(DD_MMM_YY, new DateFormatSpec(DD_MMM_YY_PATTERN, DD_MMM_YY_PATTERN_ALT, DD_MMM_YY));
    
    formats.put(DD_MMMMM, new DateFormatSpec(DD_MMMMM_PATTERN, DD_MMMMM_PATTERN_ALT, DD_MMMMM));        
    formats.put(DD_MMM, new DateFormatSpec(DD_MMM_PATTERN, DD_MMM_PATTERN_ALT, DD_MMM));    
        
    formats.put(EEE_DD_MM_YY_HH_MM, new DateFormatSpec(EEE_DD_MM_YY_HH_MM_PATTERN, EEE_DD_MM_YY_HH_MM_PATTERN_ALT, EEE_DD_MM_YY_HH_MM));
    formats.put(EEE_DD_MM_YY, new DateFormatSpec(EEE_DD_MM_YY_PATTERN, EEE_DD_MM_YY_PATTERN_ALT, EEE_DD_MM_YY));
    formats.put(EEE_DD_MMM_YY, new DateFormatSpec(EEE_DD_MMM_YY_PATTERN, EEE_DD_MMM_YY_PATTERN_ALT, EEE_DD_MMM_YY));
        
    formats.put(EEE_HH_MM, new DateFormatSpec(EEE_HH_MM_PATTERN, EEE_HH_MM_PATTERN, EEE_HH_MM));
    
    formats.put(DD_MM, new DateFormatSpec(DD_MM_PATTERN, DD_MM_PATTERN_ALT, DD_MM));    
    formats.put(DD, new DateFormatSpec(DD_PATTERN, DD_PATTERN, DD));
    
    formats.put(HH_MM, new DateFormatSpec(HH_MM_PATTERN, HH_MM_PATTERN, HH_MM));
    
    formats.put(EEE_DD_MMM, new DateFormatSpec(EEE_DD_MMM_PATTERN, EEE_DD_MMM_PATTERN_ALT, EEE_DD_MMM));
    formats.put(EEE_DD_MM, new DateFormatSpec(EEE_DD_MM_PATTERN, EEE_DD_MM_PATTERN_ALT, EEE_DD_MM));
    
    formats.put(EEE_DD, new DateFormatSpec(EEE_DD_PATTERN, EEE_DD_PATTERN, EEE_DD));
    
    formats.put(DD_MM_YYYY, new DateFormatSpec(DD_MM_YYYY_PATTERN, DD_MM_YYYY_PATTERN_ALT, DD_MM_YYYY));
    
    formats.put(YYYY_MM_DD, new DateFormatSpec(YYYY_MM_DD_PATTERN, YYYY_MM_DD_PATTERN, YYYY_MM_DD));
  }
    
  private final static int defaultFormatId = DateFormats.DD_MM_YY;
  
  /**
   * The pattern of the default format for an order code: day, month or year first
   */
  static String defaultPattern(String order){
    DateFormatSpec dateFormatSpec = formats.get(defaultFormatId);
    return dateFormatSpec.format(order);
  }

  private static char[] toChars(String encoded) {
    char[] array = encoded.toCharArray();
    int length;
    do {
      length = array.length;
      if (length >= 2) return array;
    } while (length == 0);
    array[0] = (char)(array[0] ^ 89);
    return array;
  }

  private static String decode(char[] array) {
    for (int i = 0; array.length > i; i++) array[i] = (char)(array[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 89 : 111 : 15 : 70 : 102));
    return new String(array).intern();
  }
}
