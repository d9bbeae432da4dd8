/*
 * Immutable container that groups a message header, a related reference, file data and a result,
 * all taken from the constructor and returned unchanged by getters. None of the four values is
 * checked, so any of them may be null.
 */
package cz.melterel.etd.model.network.response2;

import androidx.annotation.Keep;

import cz.melterel.etd.model.network.response.MessageHeader;
import cz.melterel.etd.model.network.response.RelatedReference;
import cz.melterel.etd.model.network.response.Result;

@Keep
public final class PayloadFileIS {

    public static final int $stable = 0;

    private final FileDataIS fileData;
    private final MessageHeader messageHeader;
    private final RelatedReference relatedReference;
    private final Result result;

    /**
     * Parameter order differs from field order: fileData comes third here though it is declared
     * first, so positional callers must follow this signature.
     */
    public PayloadFileIS(MessageHeader messageHeader, RelatedReference relatedReference, FileDataIS fileData, Result result) {
        this.messageHeader = messageHeader;
        this.relatedReference = relatedReference;
        this.fileData = fileData;
        this.result = result;
    }

    public final FileDataIS getFileData() {
        return this.fileData;
    }

    public final MessageHeader getMessageHeader() {
        return this.messageHeader;
    }

    public final RelatedReference getRelatedReference() {
        return this.relatedReference;
    }

    public final Result getResult() {
        return this.result;
    }
}
