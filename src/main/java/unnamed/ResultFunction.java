/*
 * Chooses by the kind number fixed at construction which fallback result to return for an input.
 * Most kinds take a Throwable and map it to null, false or a status constant.
 */
package unnamed;

import java.util.List;

public final class ResultFunction implements ValueFunction {
    public final int kindOrdinal; public ResultFunction(int kind) { this.kindOrdinal = kind; }

    @Override
    public final Object apply(Object input) {
        // Every case except kind 9 first casts the input, so an input of another type fails with
        // ClassCastException.
        switch (kindOrdinal) {
            case 0:
                Throwable failure = (Throwable) input;
                return null;
            case 1:
                Throwable error = (Throwable) input;
                return null;
            case 2:
                List list = (List) input;
                return null;
            case 3:
                InputMessage message = (InputMessage) input;
                // Kind 3 answers with a newly built result whose code is set to 5.
                ResultBuilder builder = dramerex.yl0.s();
                builder.setCode(5);
                return (dramerex.yl0) builder.build();
            case 4:
                Throwable fetchError = (Throwable) input;
                return Boolean.FALSE;
            // Kinds 4 and 6 turn a failure into false, and kind 5 turns it into the unknown
            // result.
            case 5:
                Throwable updateError = (Throwable) input;
                return dramerex.ym3.RESULT_UNKNOWN;
            case 6:
                Throwable checkError = (Throwable) input;
                return Boolean.FALSE;
            case 7:
                Throwable loadError = (Throwable) input;
                return null;
            case 8:
                Boolean flag = (Boolean) input;
                return null;
            // Kinds 9, 10 and 11 map a successful update, an error response and an unchanged
            // response to their own status constants.
            case 9:
                return dramerex.ym3.RESULT_UPDATED;
            case 10:
                ErrorResponse failedResponse = (ErrorResponse) input;
                return dramerex.ym3.RESULT_FAILURE_INVALID_RESPONSE;
            case 11:
                UnchangedResponse unchangedResponse = (UnchangedResponse) input;
                return dramerex.ym3.RESULT_NOOP_NO_NEW_PROGRAM;
            default:
                Throwable otherError = (Throwable) input;
                return null;
        }
    }
}
