package belberia;

public class BarcodeMessages {
  /**
   * Selects the row of messages; defaults to 0, Russian.
   */
  static int languageIndex;

  /**
   * Rows are languages (0 Russian, 1 English) and columns are message ids 0 to 14; each row must
   * keep the same order and length so an id means the same message in every language.
   */
  static String[][] messages = {
    // RUSSIAN
    {
      "Автор СОВА", // AUTHOR=0
      "Введите Штрих-Код", // INPUT_BARCODE=1
      "* Забой", // F1=2
      "# Окей", // F2=3
      "Штрих-код", // BARCODE=4
      "Результаты", // RESULTS=5
      "Страна", // COUNTRY = 6
      "Проверка", // CHECKING=7
      "# Далее", // # Next=8
      "Верный", // Correct=9
      "Неверный", // NOTCORRECT=10
      "Код производителя", // Manufacturer code=11
      "Код товара", // Item code=12
      "# Угу", // # Ok=13
      "* Выход" // * Exit=14
    },
    
    // ENGLISH
    {
      "Author OWL", // AUTHOR=0
      "Input BarCode", // INPUT_BARCODE=1
      "* Clear", // F1=2
      "# Ok", // F2=3
      "BarCode", // BARCODE=4
      "Results", // RESULTS=5
      "Country", // COUNTRY = 6
      "Verification", // CHECKING=7
      "# Next", // # Next=8
      "OK", // Correct=9
      "Fault", // NOTCORRECT=10
      "Manufacturer code", // Manufacturer code=11
      "Item code", // Item code=12
      "# Ok", // # Ok=13
      "* Exit" // * Exit=14
    }
  };

  static String getString(int id) {
    // Any out-of-range language index or id yields an empty string instead of an exception.
    try {
      return messages[languageIndex][id];
    } catch (Exception e) {
      return "";
    }
  }
}
