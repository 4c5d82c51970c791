/*
 * Holds a two-row table of interface strings and returns one by position, with a shared static
 * language selector choosing the row; callers pass the numeric slot noted beside each entry.
 */
package belberia;

public class BarcodeStrings {
    
    /**
     * Selects the row of localizedStrings: 0 picks the first block and 1 the second, while any
     * other value makes every lookup return an empty string.
     */
    static int    languageIndex = 0;
    
    /**
     * Each row holds fifteen entries, slots 0 to 14, because getString reaches text only by its
     * index within the chosen row.
     */
    static String localizedStrings[][] = {
        {
            "Автор ИВАН ПЕТРОВ",   //  0 welcome credits
            "Введите Штрих-Код", // 1 prompt for input
            "* Забой",      //  2 hint for clear and way out  
            "# Окей",       //  3 hint for confirming the entered code
            "Штрих-код",    //  4
            "Результаты", // 5
            "Страна",     // 6      
            "Проверка",   //  7     
            "# Далее", // 8
            "Верный",  // 9
            "Неверный", //10    
            "Код производителя",    //11      
            "Код товара",     //12     
            "# Угу", //13
            "* Выход"      //14  
        },
        {
            "by: JOHN DOE",   //  0 credits
            "كؤده‌كه‌ بنوسه‌", // 1 prompt for input
            "سرينه‌وه‌ *", //  2 hint for clear
            "دواتر #", //  3
            "\u0632\u0645\u0627\u0631\u0647\u200c 2 \u0644\u064a\u0628\u062f\u0647\u200c", //  4
            "ئالا", // 5
            "ولات",     // 6      
            "كاتى ماوه‌",   //  7     
            "دواتر #", // 8
            "به‌سه‌رنه‌جوه‌", // 9
            "!به‌سه‌رجوه‌ / نادروسته‌",  //10    
            "\u0632\u0645\u0627\u0631\u0647\u200c\u0649 \u0628\u0627\u0631\u062c\u0647\u200c",    //11      
            "رؤزى ماوه‌ ",     //12     
            "دواتر #", //13
            "* داخستن"      //14  
        }
    };
    
    static String getString(int index) {
        String answer;
        // An out-of-range language or index throws ArrayIndexOutOfBoundsException, which is caught
        // below, so getString(15) yields an empty string rather than failing.
        try {
            answer = localizedStrings[languageIndex][index];
        }
        catch (Exception ex) {
            answer =  "";
        }
        return answer;
    }
}
