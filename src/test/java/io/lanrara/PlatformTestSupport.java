/*
 * Gives integration tests one Spring context, an EntityManager and a record of events published as
 * plain objects; subclasses query that record with events(Class) and run named processors with
 * run.
 */
package io.lanrara;

import io.lanrara.common.config.PlatformConfiguration;
import io.lanrara.common.workflow.WorkflowException;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.dalnovan.common.workflow.ProcessContext;
import org.dalnovan.common.workflow.SequenceProcessor;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.PayloadApplicationEvent;
import org.springframework.context.event.EventListener;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Boots the configuration once; each test runs in a transaction that is rolled back.
 */
@SpringJUnitConfig({PlatformConfiguration.class, PlatformTestSupport.RaisedEvents.class})
@Transactional("rcmTransactionManager")
public abstract class PlatformTestSupport {

    @PersistenceContext
    protected EntityManager em;

    @Autowired
    protected ApplicationContext context;

    @Autowired
    private RaisedEvents raised;

    // Aliases the RaisedEvents list, so it grows as the test raises events.
    protected List<Object> events;

    @BeforeEach
    void clearEvents() {
        // The context and its RaisedEvents bean are reused between tests, so the list must be
        // emptied before each one.
        raised.events.clear();
        events = raised.events;
    }

    protected <T> List<T> events(Class<T> type) {
        return events.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    // Fetches the named SequenceProcessor bean and runs its activities on the seed; errors arrive
    // as WorkflowException.
    protected <T> ProcessContext<T> run(String processor, T seed) throws WorkflowException {
        return context.getBean(processor, SequenceProcessor.class).doActivities(seed);
    }

    public static class RaisedEvents {
        final List<Object> events = new ArrayList<>();

        /**
         * Spring wraps objects that are published without being an ApplicationEvent in
         * PayloadApplicationEvent; this listener stores only such payloads.
         */
        @EventListener
        public void on(PayloadApplicationEvent<?> event) {
            events.add(event.getPayload());
        }
    }
}
