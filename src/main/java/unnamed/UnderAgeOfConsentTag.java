/*
 * Three consent tag states, declared with the codes -1 for unspecified, 0 for false and 1 for
 * true.
 */
package unnamed;

public enum UnderAgeOfConsentTag {

    TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED(-1),
    TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE(0),
    TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE(1);

    UnderAgeOfConsentTag(int value) {
    }
}
