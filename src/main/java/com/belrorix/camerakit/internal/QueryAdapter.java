/*
 * Turns query criteria into sources over one shared publish subject. Filter criteria get a
 * filtered mapping view, and all-criteria get the subject itself.
 */
package com.belrorix.camerakit.internal;

public final class QueryAdapter implements CallFactory {
    public final SubjectSource queryExecutor;

    public QueryAdapter() {
        PublishSubject2 subject = new PublishSubject2();
        // Wraps the subject in a SubjectSource unless it already is one.
        this.queryExecutor = (Object) subject instanceof SubjectSource ? (SubjectSource) (Object) subject : new SubjectSource(subject);
    }

    @Override
    public final QuerySource create(QueryCriteria queryCriteria) {
        QuerySource source;
        Preconditions2.checkNotNull(queryCriteria, "queryCriteria");
        if (queryCriteria instanceof FilterQueryCriteria) {
            CriteriaFilter filter = new CriteriaFilter(queryCriteria);
            this.queryExecutor.getClass();
            // Each filter query gets its own mapping view, but every view reads from the same
            // subject.
            source = new MappingSubscriber(this.queryExecutor, filter);
        } else {
            if (!(queryCriteria instanceof AllQueryCriteria)) {
                // Any criteria type other than the two handled here is rejected.
                throw new UnhandledBranchException();
            }
            source = this.queryExecutor;
        }
        return source;
    }
}
