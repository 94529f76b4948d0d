// Stand-in for the library class org.colos.ejs.library.utils.LocaleItem: a locale, or the default one, named by its tag.
package org.colos.ejs.library.utils;

import java.util.Locale;

public class LocaleItem {
  private static final String DEFAULT = "_default_";
  private final String tag;

  private LocaleItem(String tag) { this.tag = tag; }

  /** "_default_" gives the default item, the tag of an installed locale its item, anything else null */
  public static LocaleItem getLocaleItem(String tag) {
    if (DEFAULT.equals(tag)) return new LocaleItem(DEFAULT);
    if (tag == null) return null;
    for (Locale locale : Locale.getAvailableLocales()) {
      if (!tag.isEmpty() && locale.toString().equals(tag)) return new LocaleItem(tag);
    }
    return null;
  }

  public boolean isDefaultItem() { return DEFAULT.equals(tag); }

  @Override
  public boolean equals(Object other) {
    return other instanceof LocaleItem && ((LocaleItem) other).tag.equals(tag);
  }

  @Override
  public int hashCode() { return tag.hashCode(); }
}
