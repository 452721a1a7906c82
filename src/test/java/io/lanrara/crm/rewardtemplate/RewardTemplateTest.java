/*
 * Tests the reward template service against a real persistence context. A fixed set of templates,
 * rules and customers is written before each test. The tests then check lookups, version strings,
 * paged history reads, counts and reward-result filters against that data. The last test drives
 * the fulfillment item detail workflow with delivered and completed items and reads the reward
 * results back to see which ones were marked rewarded. Helpers either persist rows through the
 * entity manager from the support class or save them through the service, and tests always compare
 * ids taken from the objects those helpers return.
 */
package io.lanrara.crm.rewardtemplate;

import static io.lanrara.crm.rewardtemplate.service.type.RewardTemplateType.*;
import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.PlatformTestSupport;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;
import io.lanrara.core.workflow.fulfillment.FulfillmentItemSeed;
import io.lanrara.crm.rewardtemplate.domain.*;
import io.lanrara.crm.rewardtemplate.service.RewardTemplateService;
import io.lanrara.crm.rewardtemplate.service.dto.RewardTemplateDTO;
import io.lanrara.crm.rewardtemplate.service.type.*;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.dalnovan.core.order.domain.FulfillmentGroupItem;
import org.dalnovan.core.order.domain.FulfillmentGroupItemImpl;
import org.dalnovan.core.order.domain.OrderItemImpl;
import org.dalnovan.profile.core.domain.CustomerImpl;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RewardTemplateTest extends PlatformTestSupport {

    @Resource(name = "rcmRewardTemplateService")
    RewardTemplateService service;

    /**
     * Two CUSTOM templates share alias "a", so alias lookups return a list. Each template gets a
     * distinct updatedAt year from 2020 to 2023, which later shows up as its version.
     */
    RewardTemplateImpl a, a2, b, submitted;
    CustomerImpl alice, bob;

    @BeforeEach
    void data() {
        a = template(CUSTOM, "a", 2020);
        a2 = template(CUSTOM, "a", 2023);
        b = template(CUSTOM, "b", 2021);
        submitted = template(REVIEW_SUBMITTED, "s", 2022);
        rule(a, "r1", "customer.rank == 'GOLD'");
        // An empty rule expression; the templates test expects it to be left out of the DTO's rule
        // expressions.
        rule(a, "r2", "");
        alice = customer();
        bob = customer();
        // Flushing writes the rows. Clearing detaches everything, so later reads load from the
        // database, including the updatedAt values set by the bulk UPDATEs, which bypass the
        // persistence context. The fields stay usable as detached references whose ids the tests
        // compare.
        em.flush();
        em.clear();
    }

    private RewardTemplateImpl template(RewardTemplateType type, String alias, int year) {
        RewardTemplateImpl t = new RewardTemplateImpl();
        t.setRewardTemplateType(type);
        t.setAlias(alias);
        em.persist(t);
        // Writes the INSERT first so that the bulk UPDATE below can find the row.
        em.flush();
        // bulk update: sets the version past @UpdateTimestamp
        em.createQuery("UPDATE RewardTemplateImpl t SET t.updatedAt = :at WHERE t.id = :id")
                .setParameter("at", LocalDateTime.of(year, 1, 2, 3, 4, 5)).setParameter("id", t.getId()).executeUpdate();
        return t;
    }

    private void rule(RewardTemplateImpl t, String key, String rule) {
        RewardTemplateRuleXrefImpl x = new RewardTemplateRuleXrefImpl();
        x.setRewardTemplate(t);
        x.setRuleKey(key);
        x.setMatchRule(rule);
        em.persist(x);
    }

    private CustomerImpl customer() {
        CustomerImpl c = new CustomerImpl();
        em.persist(c);
        return c;
    }

    /**
     * Saves a history for the template and customer, with createdAt backdated by daysAgo so that
     * the count query's date cutoff can split rows. The cast reaches the setter through the
     * implementation class, and callers keep the instance returned by save.
     */
    private RewardTemplateHistory history(RewardTemplate t, CustomerImpl c, int daysAgo) {
        RewardTemplateHistory h = service.createRewardTemplateHistory(t);
        h.setCustomer(c);
        ((RewardTemplateHistoryImpl) h).setCreatedAt(LocalDateTime.now().minusDays(daysAgo));
        return service.save(h);
    }

    /**
     * Each result hangs off a fresh history of the submitted template for alice, so only the type,
     * the source id and the rewarded flag (null, false or true) tell results apart.
     */
    private RewardTemplateRewardResult result(RewardTemplateType type, Long sourceId, Boolean rewarded) {
        RewardTemplateRewardResult r = service.createRewardTemplateRewardResult(history(submitted, alice, 0));
        r.setRewardTemplateType(type);
        r.setSourceId(sourceId);
        r.setRewarded(rewarded);
        return service.save(r);
    }

    private List<Long> ids(List<? extends RewardTemplateHistory> hs) {
        return hs.stream().map(RewardTemplateHistory::getId).toList();
    }

    @Test
    void templates() {
        // Expected in the order a then a2, which matches both insert order and version order.
        List<RewardTemplateDTO> custom = service.getRegisteredRewardTemplates(CUSTOM, "a");
        assertEquals(List.of(a.getId(), a2.getId()), custom.stream().map(RewardTemplateDTO::getRewardTemplateId).toList());
        // The version is the backdated updatedAt written as digits: 2020-01-02 03:04:05 becomes
        // 20200102030405.
        assertEquals("20200102030405", custom.get(0).getVersion());
        assertEquals("20230102030405", custom.get(1).getVersion());
        assertEquals(List.of("customer.rank == 'GOLD'"), custom.get(0).getRuleExpressions());
        // A template with no rules gets an empty list, not null.
        assertEquals(List.of(), custom.get(1).getRuleExpressions());
        // the alias narrows CUSTOM only
        assertEquals(1, service.getRegisteredRewardTemplates(REVIEW_SUBMITTED, "other").size());
        assertEquals(List.of(), service.getRegisteredRewardTemplates(CUSTOM, "other"));

        // Keyed by type and alias, so a and a2 fall under one key and the map has three keys for
        // four templates. Lookups with a newly built key object rely on value equality of that key
        // class.
        Map<RewardTemplateRegisterType, List<RewardTemplateDTO>> all = service.getAllRegisteredRewardTemplates();
        assertEquals(Set.of(new RewardTemplateRegisterType(CUSTOM, "a"), new RewardTemplateRegisterType(CUSTOM, "b"),
                new RewardTemplateRegisterType(REVIEW_SUBMITTED, "s")), all.keySet());
        // The grouped list must equal the per-alias query result, element by element.
        assertEquals(custom, all.get(new RewardTemplateRegisterType(CUSTOM, "a")));

        assertEquals(b.getId(), service.findRewardTemplateById(b.getId()).getId());
        assertEquals(b.getId(), service.findRewardTemplateByAlias("b").getId());
        // The newest updatedAt among all four templates, which belongs to a2 (2023).
        assertEquals("20230102030405", service.getLatestVersion());
    }

    @Test
    void histories() {
        // mid and last are both created now, mid first, and old is ten days back. The extra
        // histories for template b and for bob must not appear in alice's results for a.
        RewardTemplateHistory old = history(a, alice, 10), mid = history(a, alice, 0), last = history(a, alice, 0);
        history(b, alice, 0);
        history(a, bob, 0);

        // Newest first with a page size of 2: last, then mid.
        assertEquals(List.of(last.getId(), mid.getId()), ids(service.getRewardTemplateHistories(alice, a, 2, null)));
        // Passing mid's id as the fourth argument continues after it, which leaves only old even
        // though the page size is 2.
        assertEquals(List.of(old.getId()), ids(service.getRewardTemplateHistories(alice, a, 2, mid.getId())));
        // A null customer gives null, not an empty list.
        assertNull(service.getRewardTemplateHistories(null, a, 2, null));
        // Returns the newest history, last. The submitted template has no history for alice in
        // this test, hence null.
        assertEquals(last.getId(), service.findRewardTemplateHistory(a, alice).getId());
        assertNull(service.findRewardTemplateHistory(submitted, alice));

        // Four in all for alice: old, mid, last and the one for b. Bob's history is not counted.
        assertEquals(4, service.getCountRewardTemplateHistories(alice));
        assertEquals(3, service.getCountRewardTemplateHistories(alice.getId(), a.getId(), null));
        // With a cutoff one day back, old (ten days ago) drops out, leaving mid and last.
        assertEquals(2, service.getCountRewardTemplateHistories(alice.getId(), a.getId(), LocalDateTime.now().minusDays(1)));
    }

    @Test
    void rewardResults() {
        // All three share type and source 7 and differ only in rewarded. The next two results
        // change either the source or the type and must not match.
        RewardTemplateRewardResult unset = result(REVIEW_SUBMITTED, 7L, null), no = result(REVIEW_SUBMITTED, 7L, false),
                yes = result(REVIEW_SUBMITTED, 7L, true);
        result(REVIEW_SUBMITTED, 8L, false);
        result(REVIEW_APPROVED, 7L, false);

        // Asking with null returns both the null and the false result, in creation order, so null
        // here selects results not marked rewarded.
        assertEquals(List.of(unset.getId(), no.getId()), service.getRewardTemplateRewardResults(REVIEW_SUBMITTED, 7L, null)
                .stream().map(RewardTemplateRewardResult::getId).toList());
        assertEquals(List.of(yes.getId()), service.getRewardTemplateRewardResults(REVIEW_SUBMITTED, 7L, true)
                .stream().map(RewardTemplateRewardResult::getId).toList());
    }

    /**
     * Persists the order item before the fulfillment item so the item refers to a stored row.
     * Without one, getOrderItem stays null, which the last test uses to make the handler fail.
     */
    private FulfillmentGroupItem item(boolean withOrderItem) {
        FulfillmentGroupItemImpl i = new FulfillmentGroupItemImpl();
        if (withOrderItem) {
            OrderItemImpl oi = new OrderItemImpl();
            em.persist(oi);
            i.setOrderItem(oi);
        }
        em.persist(i);
        return i;
    }

    /**
     * Hands the items and the detail type to the workflow named fulfillmentItemDetail through the
     * support class.
     */
    private void run(FulfillmentGroupItemDetailType type, FulfillmentGroupItem... items) throws Exception {
        run("fulfillmentItemDetail", new FulfillmentItemSeed(type, List.of(items)));
    }

    @Test
    void suspendedReviewRewards() throws Exception {
        FulfillmentGroupItem done = item(true), other = item(true);
        // A reward result is tied to an item through its order item id, which is passed as the
        // source id.
        Long source = done.getOrderItem().getId();
        // pending is the result the completed run should reward. approved has the same source but
        // another type, and elsewhere belongs to the item left out of the completed run.
        RewardTemplateRewardResult pending = result(REVIEW_SUBMITTED, source, null),
                approved = result(REVIEW_APPROVED, source, null),
                elsewhere = result(REVIEW_SUBMITTED, other.getOrderItem().getId(), false);

        run(FulfillmentGroupItemDetailType.DELIVERED, done, other);
        // Delivery alone leaves pending undecided.
        assertNull(em.find(RewardTemplateRewardResultImpl.class, pending.getId()).getRewarded());

        // Completing the item marks the submitted-review result as rewarded with a timestamp. The
        // approved-review result for the same source and the other item's result stay as they
        // were.
        run(FulfillmentGroupItemDetailType.COMPLETED, done);
        RewardTemplateRewardResultImpl rewarded = em.find(RewardTemplateRewardResultImpl.class, pending.getId());
        assertTrue(rewarded.getRewarded());
        assertNotNull(rewarded.getRewardedAt());
        assertNull(em.find(RewardTemplateRewardResultImpl.class, approved.getId()).getRewarded());
        assertFalse(em.find(RewardTemplateRewardResultImpl.class, elsewhere.getId()).getRewarded());

        // an item without an order item fails in the handler; the workflow still ends normally
        run(FulfillmentGroupItemDetailType.COMPLETED, item(false), other);
    }
}
