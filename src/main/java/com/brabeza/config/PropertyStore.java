package com.brabeza.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class PropertyStore {
   private static Properties properties = null;
   private static boolean loaded = false;
   private static String filePrefix = decodeString( toCharBuffer("") );
   private static String fileSuffix = decodeString( toCharBuffer("") );
   public static final String fileSeparator = System.getProperty( decodeString( toCharBuffer("") ) );
   public static final String[] sharedKeys;
   public static final String fallbackValue1;
   public static final String fallbackValue2;
   public static final String fallbackValue3;
   public static final String zeroString = Integer.toString(0);
   private static final Vector<PropertyEntry> entries;
   private static final Map<String, Vector<PropertyEntry>> entriesByKey;
   public static boolean enabled;
   private static final String[] encodedStrings = {decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") ),
         decodeString( toCharBuffer("") ), decodeString( toCharBuffer("") )};

   static {
      sharedKeys = new String[]{encodedStrings[10], encodedStrings[32], encodedStrings[25], encodedStrings[22]};
      fallbackValue1 = Messages.getLocalizedString(decodeString( toCharBuffer("") ));
      fallbackValue2 = Messages.getLocalizedString(decodeString( toCharBuffer("") ));
      fallbackValue3 = Messages.getLocalizedString(decodeString( toCharBuffer("") ));
      entries = new Vector<>();
      entriesByKey = new HashMap<>();
   }

   public static String getValue(String key) {
      try {
         return resolveValue(key);
      } catch (Exception e) {
         Dialogs.showError(Messages.getLocalizedString(encodedStrings[1]) + encodedStrings[0] + key);
         return "";
      }
   }

   private static String resolveValue( String key) throws Exception {
      if (!isKnownKey(key)) {
         StringBuffer buffer = new StringBuffer(Messages.getLocalizedString(encodedStrings[57]));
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
            return DateFormats.formatDate(encodedStrings[62]);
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
      properties.load(new FileInputStream(filePath));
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
         return directory.mkdir() ? baseDir : "";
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
