/*
 * Reads a text asset line by line and returns the text after the comma on the best matching line.
 * The number is turned into a decimal string and compared against the part before each comma.
 */
package com.quadevan.common.myinfo.mybankcard;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 根据卡号前几位（BIN）查 assets/bank_bin.txt（每行 "前缀,银行-卡名-卡种"），最长前缀优先
 */
public class AssetsBankInfo {

    public static String getNameOfBank(Context context, long bin) {
        String number = String.valueOf(bin);
        String name = "";
        // Length of the best prefix so far, which is also its comma index; 0 means nothing has
        // matched yet.
        int best = 0;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("bank_bin.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int comma = line.indexOf(',');
                // The comma index is the prefix length, so for 622202123 a line with prefix "62"
                // sets best to 2 and a later "622202" raises it to 6. Strictly greater means the
                // first line of any given length wins, and lines with no comma (index -1) or an
                // empty prefix are skipped.
                if (comma > best && number.startsWith(line.substring(0, comma))) {
                    best = comma;
                    name = line.substring(comma + 1).trim();
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return name;
    }
}
