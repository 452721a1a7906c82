/*
 * Static JPA Criteria helpers that turn paging and search data into query parts: equality
 * predicates from a field map, an ordering from a sort field, and first-result and max-results
 * limits from a Paging.
 */
package io.lanrara.common.jpa.query;

import io.lanrara.common.web.response.Paging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

public class QueryHelper {

    /**
     * One equal predicate per search field; a dotted name walks the path ("customer.id").
     */
    public static List<Predicate> addSubQueryCondition(CriteriaBuilder builder, Root<?> root, Map<String, Object> searchFields) {
        // A null map gives an empty list; nothing here joins the predicates, so the caller
        // combines them.
        List<Predicate> predicates = new ArrayList<>();
        if (searchFields != null) {
            for (Map.Entry<String, Object> field : searchFields.entrySet()) {
                Path<?> path = root;
                // Each dot adds a further get, so "customer.id" becomes
                // root.get("customer").get("id"); a name that is not an attribute fails when the
                // path is built.
                for (String name : field.getKey().split("\\.")) {
                    path = path.get(name);
                }
                predicates.add(builder.equal(path, field.getValue()));
            }
        }
        return predicates;
    }

    public static String getSortFieldFromPaging(Paging paging) {
        return paging == null ? null : paging.getSort();
    }

    /**
     * Orders by the sort field, or by the default field when none is given.
     */
    public static <T> CriteriaQuery<T> setOrderStatement(CriteriaBuilder builder, CriteriaQuery<T> criteria, Root<?> root,
                                                         String defaultField, String sortField, boolean ascending) {
        // The sort field is read with a single get, so it must be a plain attribute of the root,
        // not a dotted path.
        Path<?> path = root.get(sortField == null ? defaultField : sortField);
        return criteria.orderBy(ascending ? builder.asc(path) : builder.desc(path));
    }

    public static <T> TypedQuery<T> addPaging(TypedQuery<T> query, Paging paging) {
        if (paging != null) {
            // Page 3 of size 20 skips 40 rows and takes 20; a null paging leaves the query
            // unlimited.
            query.setFirstResult(paging.getOffset());
            query.setMaxResults(paging.getSize());
        }
        return query;
    }
}
