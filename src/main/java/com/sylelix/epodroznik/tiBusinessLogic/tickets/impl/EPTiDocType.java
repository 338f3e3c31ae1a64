/*
 * Identity-document types, each with a one-letter code, a short Polish label and a full Polish
 * label. getAsChar and valueOf(char) map the same eight letters in both directions and return null
 * for anything unmatched. The "real" value lists return every constant except NAME.
 */
package com.sylelix.epodroznik.tiBusinessLogic.tickets.impl;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public enum EPTiDocType {
  ID, PASSPORT, DRIVING_LICENCE, STUDENT_ID/*legitymacja*/,
  INTERNATIONAL_PASSPORT, INTERNATIONAL_ID,INTERNATIONAL_DRIVING_LICENCE,
  NAME/*kod nazwiska*/;
  
  public static final EPTiDocType DEFAULT_DOC_TYPE = EPTiDocType.ID;
  
  /**
   * Calls equals on the argument, so a null argument throws NullPointerException; each constant
   * maps to its own letter, for example DRIVING_LICENCE to 'J'.
   */
  public static Character getAsChar(EPTiDocType tDocTypeEnum) {

    if (tDocTypeEnum.equals(EPTiDocType.ID)) {
      return 'D';
    }else if (tDocTypeEnum.equals(EPTiDocType.PASSPORT)) {
      return 'P';
    }else if (tDocTypeEnum.equals(EPTiDocType.DRIVING_LICENCE)) {
      return 'J';
    }else if (tDocTypeEnum.equals(EPTiDocType.STUDENT_ID)) {
      return 'L';
    }else if (tDocTypeEnum.equals(EPTiDocType.INTERNATIONAL_PASSPORT)) {
      return 'Z';
    }else if (tDocTypeEnum.equals(EPTiDocType.INTERNATIONAL_ID)) {
      return 'X';
    }else if (tDocTypeEnum.equals(EPTiDocType.INTERNATIONAL_DRIVING_LICENCE)) {
      return 'Y';
    }else if (tDocTypeEnum.equals(EPTiDocType.NAME)) {
      return 'N';
    }
    return null;
  }
  
  /**
   * Overloads the generated valueOf(String); matching is case-sensitive, so 'J' gives
   * DRIVING_LICENCE, while 'j' or any unlisted letter gives null.
   */
  public static EPTiDocType valueOf(char enumAsText) {

    if (enumAsText == ('D')) {
      return EPTiDocType.ID;
    }else if (enumAsText == ('P')) {
      return EPTiDocType.PASSPORT;
    }else if (enumAsText == ('J')) {
      return EPTiDocType.DRIVING_LICENCE;
    }else if (enumAsText == ('L')) {
      return EPTiDocType.STUDENT_ID;
    }else if (enumAsText == ('Z')) {
      return EPTiDocType.INTERNATIONAL_PASSPORT;
    }else if (enumAsText == ('X')) {
      return EPTiDocType.INTERNATIONAL_ID;
    }else if (enumAsText == ('Y')) {
      return EPTiDocType.INTERNATIONAL_DRIVING_LICENCE;
    }else if (enumAsText == ('N')) {
      return EPTiDocType.NAME;
    }
    
    return null;
  }
  
  /**
   * Zwraca wszystkie wartosci enuma z pominieciem tych ktore sa nieuzywane na TI-ie.
   */
  @Deprecated
  public List<EPTiDocType> getAllEnumValues() {
    return getAllRealEnumValues();
  }
  
  /**
   * Zwraca wszystkie wartosci enuma z pominieciem tych ktore sa nieuzywane na TI-ie.
   */
  public static List<EPTiDocType> getAllRealEnumValues() {

    // Builds a new mutable list of all eight constants in declaration order, so callers may change
    // it without affecting other calls.
    List<EPTiDocType> values = new ArrayList<EPTiDocType>();
    values.addAll(EnumSet.allOf(EPTiDocType.class));

    // wywalam wartosci nieuzywane na TI-ie
    for (EPTiDocType currentEnum : values) {
      if (currentEnum.equals(NAME)) {
        // Leaving right after remove is required, because continuing the for-each would make the
        // ArrayList iterator throw ConcurrentModificationException; NAME is last, so the result is
        // the first seven constants.
        values.remove(currentEnum);
        break;
      }
    }

    return values;
  }
  
  /**
   * Zwraca wszystkie wartosci enuma z pominieciem tych ktore sa nieuzywane na TI-ie.
   */
  public static Set<EPTiDocType> getAllRealEnumValuesSet() {

    // wywalam wartosci nieuzywane na TI-ie
    Set<EPTiDocType> values = EnumSet.allOf(EPTiDocType.class);
    // EnumSet.allOf gives a fresh set, so removing NAME changes no shared data; the result holds
    // seven constants.
    for (EPTiDocType currentEnum : values) {
      if (currentEnum.equals(NAME)) {
        values.remove(currentEnum);
        break;
      }
    }

    return values;
  }
  
  /**
   * Two-letter codes, for example PASSPORT gives "PA"; only NAME gives a single letter, "N".
   */
  public String getShortPolishPrinatble() {
    
    if (this.equals(EPTiDocType.ID)) {
      return "DO";
    }else if (this.equals(EPTiDocType.PASSPORT)) {
      return "PA";
    }else if (this.equals(EPTiDocType.DRIVING_LICENCE)) {
      return "PJ";
    }else if (this.equals(EPTiDocType.STUDENT_ID)) {
      return "LE";
    }else if (this.equals(EPTiDocType.INTERNATIONAL_PASSPORT)) {
      return "ZP";
    }else if (this.equals(EPTiDocType.INTERNATIONAL_ID)) {
      return "ZD";
    }if (this.equals(EPTiDocType.INTERNATIONAL_DRIVING_LICENCE)) {
      return "ZJ";
    }else if (this.equals(EPTiDocType.NAME)) {
      return "N";
    }
    
    return null;
  }
  
  /**
   * Full Polish display names, for example STUDENT_ID gives "Legitymacja szkolna/studencka".
   */
  public String getFullPolishPrinatble() {
    
    if (this.equals(EPTiDocType.ID)) {
      return "Dowód osobisty";
    }else if (this.equals(EPTiDocType.PASSPORT)) {
      return "Paszport";
    }else if (this.equals(EPTiDocType.DRIVING_LICENCE)) {
      return "Prawo jazdy";
    }else if (this.equals(EPTiDocType.STUDENT_ID)) {
      return "Legitymacja szkolna/studencka";
    }else if (this.equals(EPTiDocType.INTERNATIONAL_PASSPORT)) {
      return "Zagraniczny paszport";
    }else if (this.equals(EPTiDocType.INTERNATIONAL_ID)) {
      return "Zagraniczny dowód osobisty";
    }else if (this.equals(EPTiDocType.INTERNATIONAL_DRIVING_LICENCE)) {
      return "Zagraniczne prawo jazdy";
    }else if (this.equals(EPTiDocType.NAME)) {
      return "Kod nazwiska";
    }

    return null;
  }
  
  /**
   * Delegates to the static getAsChar, passing this, which is never null.
   */
  public Character getAsChar() {
    return getAsChar(this);
  }
}
