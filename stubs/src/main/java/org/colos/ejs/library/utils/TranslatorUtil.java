// Stand-in for the library class org.colos.ejs.library.utils.TranslatorUtil: the translation tool is switched off.
package org.colos.ejs.library.utils;

public class TranslatorUtil {
}
