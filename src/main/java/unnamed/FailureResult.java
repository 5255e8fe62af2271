/*
 * Value object for a failed work result whose output data is set to WorkData.DEFAULT by the
 * constructor. Equality, hashing and the text form are all derived from that one field.
 */
package unnamed;

public final class FailureResult extends WorkResult {
    public final WorkData outputData;

    public FailureResult() {
        WorkData data = WorkData.DEFAULT;
        this.outputData = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            // This is an exact class comparison rather than instanceof, so objects of other
            // WorkResult classes never compare equal to this one.
            if (FailureResult.class == obj.getClass()) {
                FailureResult failureResult = (FailureResult) obj;
                if (this.outputData.equals(failureResult.outputData)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        String name = FailureResult.class.getName();
        WorkData data = this.outputData;
        // The class name's hash times 31, plus the data's hash, so result types holding equal
        // output data still tend to hash apart.
        int nameHash = name.hashCode() * 31;
        return data.hashCode() + nameHash;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Failure {mOutputData=");
        stringBuilder.append(this.outputData);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
