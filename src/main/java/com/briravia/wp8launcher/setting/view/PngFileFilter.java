/*
 * Accepts only regular files whose path ends in .png; the match is case-sensitive, so .PNG files
 * are left out.
 */
package com.briravia.wp8launcher.setting.view;

import java.io.File;
import java.io.FileFilter;

class PngFileFilter implements FileFilter {
  final LockScreenPaperPage page;

  PngFileFilter(LockScreenPaperPage page) {
    this.page = page;
  }

  @Override
  public boolean accept(File pathname) {
    return pathname.isFile() && pathname.getAbsolutePath().endsWith(".png");
  }
}
