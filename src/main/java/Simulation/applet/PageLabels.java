package Simulation.applet;

/**
 * Static UI strings shared by all pages. Most fields are public and non-final, so any class can
 * replace a label at runtime. Components read a label when they are built.
 */
public class PageLabels
{
  //Texte für Main-Page
  public static String LoginButton1 = "Freies Spiel";
  public static String LoginButton2 = "Geschlossenes Spiel mit Zugangscode";
  public static String DescriptionTextLogin = "Bitte gebe deinen Zugangscode ein.";
  public static String DescriptionForTextField = "Zugangscode: ";
  public static String LoginButton3 = "Login";
  public static String LoginButton4 = "Zurück";
  public static String error = "Zugangscode unbekannt. Bitte erneut eingeben.";
  /**
   * Empty means free play. It is set to the entered access code only after a successful course
   * login. The logout log reads it to choose between a general and a course-specific entry.
   */
  public static String courseID = "";

  //Texte für Questionaire-Page und Questionaire-Popup

  public static String QuestButton5 = "Senden";

  public static String QuestPopButton = "Senden";

  //Texte für CurrentBasket-Popup
  public static String CBPopButton = "Bestätigen";
  public static String CBDescription = "Wählen deine Spielfigur aus.";

  // Textarray für den Auswahl einer Spielfigur
  public static String[] player = new String[]{"alien", "andrew", "caesar", "daniel", "sarah", "therob"};


  //Texte für TimeIsUp-Popup
  public static String TIPopButton = "Weiter";

  public static String playAgainText1 = "Möchtest du das Spiel nach dem Abschlussfragebogen weiterspielen?";
  public static String playAgainText2 = "Möchtest du das Spiel weiterspielen?";
  public static String playAgainText3 = "Du hast alle verfügbaren Runden gespielt. Vielen Dank für deine Teilnahme.";
  public static String TIYessButton = "Weiterspielen";

  public static String TIEndButton = "Logout";
  public static String TIEndButton2 = "Abschlussfragebogen";

  //Texte für Pop-Up vor Logout
  public static String logoutquestion = "Willst du das Spiel wirklich beenden?";
  public static String logoutButton = "Ja";
  public static String logoutButton2 = "Nein";

  //Texte für Zurück-Button im QuestionairePopup
  public static String BackButton = "Zurück";
  //Text für das Fenster der Main-Page
  public static String MainWindowTitle = "Kommissionierungssimulator";
  //Überschrift der unsortiertet Auftragsliste
  public static String commodityList = "Ungeordnete Auftragsliste";
  //Überschrift der geordneten Auftragsliste
  public static final String commodityListSorted = "Geordnete Auftragsliste";
  //Überschrift des Warenkorbes
  public static String commodityBasket = "Warenkorb";
  //Überschrift des Sloganes
  public static final String itemSlogan = "Gesammelte Artikel: ";


}
