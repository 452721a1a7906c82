package org.dalnovan.common.workflow;

/**
 * The seed that a processor's activities share during one run.
 */
public class ProcessContext<T> {

    private T seedData;

    public ProcessContext(T seedData) {
        this.seedData = seedData;
    }

    public T getSeedData() {
        return seedData;
    }

    public void setSeedData(T seedData) {
        this.seedData = seedData;
    }
}
