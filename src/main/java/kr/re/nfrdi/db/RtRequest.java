/*
 * Exposes one accessor, getJsonText, which returns null and stores no state.
 */
package kr.re.nfrdi.db;

public class RtRequest {
	
  public String getJsonText() {
    return null;
  }

}
