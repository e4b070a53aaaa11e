/*
 * Keys a period by its uid, which must be non-null: equality and hash both come from the uid.
 */
package mediasource;

public final class PeriodId {
    public final Object periodUid;

    public PeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PeriodId && this.periodUid.equals(((PeriodId) obj).periodUid);
    }

    @Override
    public final int hashCode() {
        return this.periodUid.hashCode();
    }
}
