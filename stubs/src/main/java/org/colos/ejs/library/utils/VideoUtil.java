// Stand-in for the library class org.colos.ejs.library.utils.VideoUtil: the video tool is switched off.
package org.colos.ejs.library.utils;

public class VideoUtil {
}
