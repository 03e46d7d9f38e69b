package com.brabeza.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class PropertyStore {
   private static Properties properties = null;
   private static boolean loaded = false;
   private static String filePrefix = decodeString( toCharBuffer("#4Z\u000ck>6]") );
   private static String fileSuffix = decodeString( toCharBuffer("~!\\\u0017r5#Z\u0011g#") );
   public static final String fileSeparator = System.getProperty( decodeString( toCharBuffer("68B\u001d,#4^\u0019p1%A\n") ) );
   public static final String[] sharedKeys;
   public static final String fallbackValue1;
   public static final String fallbackValue2;
   public static final String fallbackValue3;
   public static final String zeroString = Integer.toString(0);
   private static final Vector<PropertyEntry> entries;
   private static final Map<String, Vector<PropertyEntry>> entriesByKey;
   public static boolean enabled;
   private static final String[] encodedStrings = {decodeString( toCharBuffer("jq") ),
         decodeString( toCharBuffer("#4Z\u000ck>6]Vg\"#A\n,%?E\u0016m'?e\u001d{") ),
         decodeString( toCharBuffer(" 0I\u001d,=0\\\u001fk>\u007f\\\u0011e8%") ), decodeString( toCharBuffer("'8@\u001cm'\u007fF\u001dk79Z") ),
         decodeString( toCharBuffer("40Z\u0019,48\\\u001da$>\\\u0001,\">A\u000c") ),
         decodeString( toCharBuffer(" 0I\u001d,68ZVu95K") ),
         decodeString( toCharBuffer("?!Z\u0011m>\"\u0000\u001ek(4JVa?$@\u000c") ), decodeString( toCharBuffer("'8@\u001cm'\u007fJ\u0011t95K\n") ),
         decodeString( toCharBuffer(" 0I\u001d,84O\u001cg\"") ),
         decodeString( toCharBuffer(" 0I\u001d,#2O\u0014g~<A\u001cg") ), decodeString( toCharBuffer("\"4M\u001dl$\u007fH\u0011n5\u007f\u001f") ),
         decodeString( toCharBuffer("?!Z\u0011m>\"\u0000\u0019w$>\u0000\u000bv1#Z") ),
         decodeString( toCharBuffer("12M\u0017w>%\u0000\u000bg3#K\u000c") ),
         decodeString( toCharBuffer("68B\u000cg\"\u007fG\u0016q$0@\u000c") ), decodeString( toCharBuffer("5)^\u0017p$\u007fB\u0019q$\u007fJ\u0011p52Z\u0017p)") ),
         decodeString( toCharBuffer("?!Z\u0011m>\"\u0000\u000bk*4") ), decodeString( toCharBuffer("<0@\u001fw16K") ), decodeString( toCharBuffer("'8@\u001cm'\u007fC\u0019z9<G\u0002g4") ),
         decodeString( toCharBuffer(" 0I\u001d,=0\\\u001fk>\u007fZ\u0017r") ), decodeString( toCharBuffer(" 0I\u001d,=0\\\u001fk>\u007fL\u0017v$>C") ),
         decodeString( toCharBuffer(" 0I\u001d, 0^\u001dp~&G\u001cv8") ), decodeString( toCharBuffer(" 0I\u001d,#2O\u0014g~!K\na5?Z") ),
         decodeString( toCharBuffer("\"4M\u001dl$\u007fH\u0011n5\u007f\u001a") ), decodeString( toCharBuffer("'8@\u001cm'\u007fY\u0011f$9") ), decodeString( toCharBuffer("30M\u0010g~<O\ni") ),
         decodeString( toCharBuffer("\"4M\u001dl$\u007fH\u0011n5\u007f\u001d") ), decodeString( toCharBuffer("?!Z\u0011m>\"\u0000\u000bk*4\u0000\u0014k=8Z") ),
         decodeString( toCharBuffer("'8@\u001cm'\u007fW") ),
         decodeString( toCharBuffer(" 0I\u001d,=0\\\u001fk>\u007fB\u001dd$") ),
         decodeString( toCharBuffer("?!Z\u0011m>\"\u0000\u000bg<4M\u000ck??\u0000\u0015m44") ), decodeString( toCharBuffer("$0L\u0014g~7A\u0016v~\"G\u0002g") ),
         decodeString( toCharBuffer("40Z\u001d,?#J\u001dp") ), decodeString( toCharBuffer("\"4M\u001dl$\u007fH\u0011n5\u007f\u001c") ),
         decodeString( toCharBuffer("<>A\u0013,1?JVd54B") ), decodeString( toCharBuffer("68B\u001d,<0]\u000c,48\\\u001da$>\\\u0001") ),
         decodeString( toCharBuffer(" 0I\u001d,68ZVv1=B") ),
         decodeString( toCharBuffer("12M\u0017w>%\u0000\u0008c#\"Y\u0017p4") ), decodeString( toCharBuffer(" 0I\u001d,3#A\u0008,=0\\\u0013q") ),
         decodeString( toCharBuffer(" 0I\u001d, 0^\u001dp~9K\u0011e8%") ), decodeString( toCharBuffer("12M\u0017w>%\u0000\u0015c(\u007f]\u0011x5") ),
         decodeString( toCharBuffer("40Z\u001d,\"4C\u001do24\\") ), decodeString( toCharBuffer(" #A\u0000{~9A\u000bv") ),
         decodeString( toCharBuffer(" 0I\u001d,#!O\u001bk>6") ),
         decodeString( toCharBuffer("40Z\u0019,48\\\u001da$>\\\u0001,>0C\u001d") ), decodeString( toCharBuffer(" 0I\u001d,34@\u000cg\"4J") ),
         decodeString( toCharBuffer("40Z\u001d,#4^\u0019p1%A\n") ),
         decodeString( toCharBuffer("12M\u0017w>%\u0000\u0016c=4") ), decodeString( toCharBuffer("30M\u0010g~\"F\u0017u~9G\u001cf5?") ),
         decodeString( toCharBuffer(" #G\u0016v~2A\u0008k5\"") ), decodeString( toCharBuffer("?!Z\u0011m>\"\u0000\u0019w$>\u0000\u000bc&4") ),
         decodeString( toCharBuffer(" 0I\u001d,3>[\u0016v") ), decodeString( toCharBuffer("40Z\u001d,6>\\\u0015c$") ),
         decodeString( toCharBuffer("'8@\u001cm'\u007fV") ), decodeString( toCharBuffer("?!Z\u0011m>\"\u0000\u000bv)=K") ),
         decodeString( toCharBuffer("$0L\u0014g~#A\u000f,84G\u001fj$") ), decodeString( toCharBuffer(" 0I\u001d, 0^\u001dp~8@\u001cg(") ), decodeString( toCharBuffer("30M\u0010g~!A\u0014k3(") ),
         decodeString( toCharBuffer("#4Z\u000ck>6]Vg\"#A\n,%?E\u0016m'?e\u001d{") ),
         decodeString( toCharBuffer("c") ), decodeString( toCharBuffer("cg\u0000H") ),
         decodeString( toCharBuffer("cg\u0000H") ), decodeString( toCharBuffer(">>") ),
         decodeString( toCharBuffer("\u0014\u001cw") ), decodeString( toCharBuffer(")4]") ),
         decodeString( toCharBuffer("aa") ), decodeString( toCharBuffer("aa\u001e") ), decodeString( toCharBuffer("c") ),
         decodeString( toCharBuffer("he\u001cV2") ), decodeString( toCharBuffer("40Z\u0019") ),
         decodeString( toCharBuffer("|") ), decodeString( toCharBuffer("eh\u001bV2") ), decodeString( toCharBuffer("|") ),
         decodeString( toCharBuffer("g") ), decodeString( toCharBuffer(")4]") ), decodeString( toCharBuffer(">>") ), decodeString( toCharBuffer("aa\u001e") ),
         decodeString( toCharBuffer("~#K\u001bm\"5X\u0011g'4\\") ), decodeString( toCharBuffer("%\"K\n,8>C\u001d") ), decodeString( toCharBuffer("%\"K\n,>0C\u001d") ), decodeString( toCharBuffer("%\"K\n") ),
         decodeString( toCharBuffer("|") ), decodeString( toCharBuffer("#4Z\u000ck>6]Vr\">^\u001dp$8K\u000b") )};

   static {
      sharedKeys = new String[]{encodedStrings[10], encodedStrings[32], encodedStrings[25], encodedStrings[22]};
      fallbackValue1 = LocalizedText.getLocalizedString(decodeString( toCharBuffer("#4Z\u000ck>6]Vf57O\rn$\u007f]\u001bc<4c\u0017f5") ));
      fallbackValue2 = LocalizedText.getLocalizedString(decodeString( toCharBuffer("#4Z\u000ck>6]Vf57O\rn$\u007f]\u001dn52Z\u0011m>\u001cA\u001cg") ));
      fallbackValue3 = LocalizedText.getLocalizedString(decodeString( toCharBuffer("#4Z\u000ck>6]Vf57O\rn$\u007fM\u0019a84~\u0017n92W") ));
      entries = new Vector<>();
      entriesByKey = new HashMap<>();
   }

   public static String getValue(String key) {
      try {
         return resolveValue(key);
      } catch (Exception e) {
         Dialogs.showError(LocalizedText.getLocalizedString(encodedStrings[1]) + encodedStrings[0] + key);
         return "";
      }
   }

   private static String resolveValue( String key) throws Exception {
      if (!isKnownKey(key)) {
         StringBuffer buffer = new StringBuffer(LocalizedText.getLocalizedString(encodedStrings[57]));
         buffer.append(key);
         throw new Exception(buffer.toString());
      } else {
         if (properties == null) {
            properties = new Properties();

            try {
               loadProperties();
            } catch (IOException e) {
            }
         }

         if (!properties.containsKey(key)) {
            putDefault(key);
         }

         return properties.getProperty(key);
      }
   }

   /** Sets a known key's value and saves the settings file; an unknown key is refused. */
   public static void setValue(String key, String value) {
      try {
         resolveValue(key);
      } catch (Exception e) {
         Dialogs.showError(LocalizedText.getLocalizedString(encodedStrings[1]) + encodedStrings[0] + key);
         return;
      }
      properties.setProperty(key, value);
      try {
         saveProperties();
      } catch (IOException e) {
         Dialogs.showError(LocalizedText.getLocalizedString("settings.error.save") + encodedStrings[0] + e.getMessage());
      }
   }

   /** Gives a known key its default value again. */
   public static void reset(String key) {
      setValue(key, getDefaultValue(key));
   }

   private static void saveProperties() throws IOException {
      try (FileOutputStream out = new FileOutputStream(getFilePath(false))) {
         properties.store(out, null);
      }
   }

   private static boolean isKnownKey( String key) {
      return key.equals(encodedStrings[23]) || key.equals(encodedStrings[3]) || key.equals(encodedStrings[17]) || key.equals(encodedStrings[55]) || key.equals(encodedStrings[53]) || key.equals(encodedStrings[51]) || key.equals(encodedStrings[31]) || key.equals(encodedStrings[7]) || key.equals(encodedStrings[54]) || key.equals(encodedStrings[30]) || key.equals(encodedStrings[16]) || key.equals(encodedStrings[33]) || key.equals(encodedStrings[8]) || key.equals(encodedStrings[36]) || key.equals(encodedStrings[26]) || key.equals(encodedStrings[24]) || key.equals(encodedStrings[37]) || key.equals(encodedStrings[29]) || key.equals(encodedStrings[12]) || key.equals(encodedStrings[52]) || key.equals(encodedStrings[56]) || key.equals(encodedStrings[9]) || key.equals(encodedStrings[10]) || key.equals(encodedStrings[32]) || key.equals(encodedStrings[25]) || key.equals(encodedStrings[22]) || key.equals(encodedStrings[39]) || key.equals(encodedStrings[21]) || key.equals(encodedStrings[2]) || key.equals(encodedStrings[42]) || key.equals(encodedStrings[50]) || key.equals(encodedStrings[20]) || key.equals(encodedStrings[44]) || key.equals(encodedStrings[6]) || key.equals(encodedStrings[18]) || key.equals(encodedStrings[5]) || key.equals(encodedStrings[19]) || key.equals(encodedStrings[35]) || key.equals(encodedStrings[28]) || key.equals(encodedStrings[38]) || key.equals(encodedStrings[45]) || key.equals(encodedStrings[4]) || key.equals(encodedStrings[43]) || key.equals(encodedStrings[13]) || key.equals(encodedStrings[11]) || key.equals(encodedStrings[27]) || key.equals(encodedStrings[15]) || key.equals(encodedStrings[41]) || key.equals(encodedStrings[49]) || key.equals(encodedStrings[14]) || key.equals(encodedStrings[48]) || key.equals(encodedStrings[46]) || key.equals(encodedStrings[34]) || key.equals(encodedStrings[47]) || key.equals(encodedStrings[40]);
   }

   public static String getDefaultValue( String key) {
      if (!key.equals(encodedStrings[53]) && !key.equals(encodedStrings[8])) {
         if (key.equals(encodedStrings[15])) {
            return encodedStrings[64];
         } else if (key.equals(encodedStrings[46])) {
            return "";
         } else if (key.equals(encodedStrings[55])) {
            return zeroString;
         } else if (key.equals(encodedStrings[31])) {
            return encodedStrings[62];
         } else if (key.equals(encodedStrings[51])) {
            return DateFormats.defaultPattern(encodedStrings[62]);
         } else if (!key.equals(encodedStrings[36]) && !key.equals(encodedStrings[12]) && !key.equals(encodedStrings[34]) && !key.equals(encodedStrings[47])) {
            if (key.equals(encodedStrings[26])) {
               return encodedStrings[72];
            } else if (key.equals(encodedStrings[29])) {
               return fallbackValue2;
            } else if (key.equals(encodedStrings[56])) {
               return fallbackValue3;
            } else if (!key.equals(encodedStrings[24]) && !key.equals(encodedStrings[37])) {
               if (key.equals(encodedStrings[9])) {
                  return fallbackValue1;
               } else if (key.equals(encodedStrings[6])) {
                  return encodedStrings[58];
               } else if (key.equals(encodedStrings[18])) {
                  return encodedStrings[60];
               } else if (key.equals(encodedStrings[5])) {
                  return encodedStrings[58];
               } else if (key.equals(encodedStrings[19])) {
                  return encodedStrings[60];
               } else if (key.equals(encodedStrings[35])) {
                  return encodedStrings[58];
               } else if (key.equals(encodedStrings[28])) {
                  return encodedStrings[60];
               } else if (key.equals(encodedStrings[39])) {
                  return encodedStrings[75];
               } else if (key.equals(encodedStrings[21])) {
                  return encodedStrings[65];
               } else if (key.equals(encodedStrings[2])) {
                  return encodedStrings[59];
               } else if (key.equals(encodedStrings[42])) {
                  return encodedStrings[59];
               } else if (key.equals(encodedStrings[50])) {
                  return encodedStrings[66];
               } else if (key.equals(encodedStrings[20])) {
                  return encodedStrings[70];
               } else if (key.equals(encodedStrings[44])) {
                  return "";
               } else if (key.equals(encodedStrings[38])) {
                  return encodedStrings[67];
               } else if (key.equals(encodedStrings[45])) {
                  return encodedStrings[69];
               } else if (key.equals(encodedStrings[4])) {
                  return encodedStrings[71];
               } else if (key.equals(encodedStrings[43])) {
                  return encodedStrings[68];
               } else if (key.equals(encodedStrings[13])) {
                  return encodedStrings[63];
               } else if (key.equals(encodedStrings[11])) {
                  return encodedStrings[74];
               } else if (key.equals(encodedStrings[52])) {
                  return "";
               } else if (key.equals(encodedStrings[27])) {
                  return "";
               } else if (key.equals(encodedStrings[49])) {
                  return encodedStrings[73];
               } else {
                  return key.equals(encodedStrings[40]) ? encodedStrings[61] : "";
               }
            } else {
               return "";
            }
         } else {
            return "";
         }
      } else {
         return "";
      }
   }

   static void putDefault( String key) {
      properties.setProperty(key, getDefaultValue(key));
   }

   private static void loadProperties() throws IOException {
      String filePath = getFilePath(true);
      File currentFile = new File(filePath);
      if (!currentFile.exists()) {
         File legacyFile = new File(encodedStrings[81]);
         if (legacyFile.exists()) {
            legacyFile.renameTo(currentFile);
         }
      }
      try (FileInputStream in = new FileInputStream(filePath)) {
         properties.load(in);
      }
   }

   private static String removeSpaces( String value) {
      StringBuffer buffer = new StringBuffer();
      int length = value.length();

      for(int i = 0; i < length; ++i) {
         char current = value.charAt(i);
         if (current != ' ') {
            buffer.append(current);
         }
      }

      return buffer.toString();
   }

   public static String getFilePath(boolean requireExists) {
      String baseName = encodedStrings[79];

      try {
         baseName = System.getProperty(encodedStrings[78]);
      } catch (Exception e) {
      }

      String configDir = getConfigDirectory();
      String fallbackDir = encodedStrings[80] + fileSeparator;
      String sanitizedName = removeSpaces(baseName);
      String fileName = sanitizedName + fileSuffix;
      String resolvedPath = (configDir.equals("") ? fallbackDir : configDir) + fileName;
      File resolvedFile = new File(resolvedPath);
      if (requireExists && !resolvedFile.exists()) {
         File fallbackFile = new File(fallbackDir + filePrefix + fileSuffix);
         if (!fallbackFile.exists()) {
            return "";
         }
      }

      return resolvedPath;
   }

   public static String getConfigDirectory() {
      String baseDir = System.getProperty(encodedStrings[77]) + fileSeparator + encodedStrings[76] + fileSeparator;
      File directory = new File(baseDir);
      if (!directory.exists()) {
         return directory.mkdirs() ? baseDir : "";
      } else {
         return baseDir;
      }
   }

   // First decoding step: strings shorter than two characters get their first character flipped.
   private static char[] toCharBuffer(String value) {
      char[] chars = value.toCharArray();
      int length;
      do {
         length = chars.length;
         if (length >= 2) {
            return chars;
         }
      } while (length == 0);
      chars[0] ^= 2;
      return chars;
   }

   // Second decoding step: each character is XORed with a key repeating every five positions.
   private static String decodeString( char[] chars) {
      int length = chars.length;
      int index = 0;
      do {
         int key;
         switch(index % 5) {
         case 0:
            key = 80;
            break;
         case 1:
            key = 81;
            break;
         case 2:
            key = 46;
            break;
         case 3:
            key = 120;
            break;
         default:
            key = 2;
         }

         chars[index] = (char)(chars[index] ^ key);
         ++index;
      } while (index < length);

      return (new String(chars)).intern();
   }
}
