/*
 * Titanium stylesheet subclass installed at startup, adding nothing to TiStylesheet.
 */
package net.telsavex.app.telsavex;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
  public ApplicationStylesheet() {
    super();

  }
}
