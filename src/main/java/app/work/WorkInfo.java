/*
 * Holds a work item's UUID, its WorkSpec and its tag set. The constructor rejects any null
 * argument through Kotlin parameter checks and stores the tag set as given, without copying it.
 */
package app.work;

import workdata.WorkSpec;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class WorkInfo {
    public final UUID id;

    public final WorkSpec workSpec;
    public final Set tags;

    public WorkInfo(UUID id, WorkSpec workSpec, LinkedHashSet tags) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.id = id;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
