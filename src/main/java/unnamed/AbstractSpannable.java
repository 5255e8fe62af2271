/*
 * Abstract Spannable base with no members, leaving every interface method to subclasses.
 */
package unnamed;

import android.text.Spannable;

public abstract class AbstractSpannable implements Spannable {

}
