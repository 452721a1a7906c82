/*
 * Thin wrapper over the container-injected JPA EntityManager that DAOs use to find, save, remove
 * and query entities. New instances are created through the injected EntityConfiguration bean by
 * interface name. Every call acts on the current persistence context.
 */
package io.lanrara.common.jpa;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;

import org.dalnovan.common.persistence.EntityConfiguration;
import org.springframework.stereotype.Component;

/**
 * The shared JPA entity manager with the members the DAOs call.
 */
@Component("platformEntityManager")
public class PlatformEntityManager {

    private static final DateTimeFormatter VERSION_FORMAT = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    @PersistenceContext
    protected EntityManager em;

    @Resource(name = "blEntityConfiguration")
    protected EntityConfiguration entityConfiguration;

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> entityInterface) {
        return (T) entityConfiguration.createEntityInstance(entityInterface.getName());
    }

    public <T> T find(Class<T> entityClass, Object id) {
        return em.find(entityClass, id);
    }

    public <T> T merge(T entity) {
        return em.merge(entity);
    }

    public <T> T persist(T entity) {
        em.persist(entity);
        return entity;
    }

    /**
     * merge returns the managed copy, so callers must keep the returned object rather than the
     * argument. Passing flush as true sends the SQL now, so constraint errors surface here instead
     * of at commit.
     */
    public <T> T save(T entity, boolean flush) {
        T saved = em.merge(entity);
        if (flush) {
            em.flush();
        }
        return saved;
    }

    public void remove(Object entity) {
        // JPA removes only managed entities, so a detached one is merged first and the managed
        // copy is removed.
        em.remove(em.contains(entity) ? entity : em.merge(entity));
    }

    public void flush() {
        em.flush();
    }

    public CriteriaBuilder getCriteriaBuilder() {
        return em.getCriteriaBuilder();
    }

    public <T> TypedQuery<T> createQuery(CriteriaQuery<T> criteria) {
        return em.createQuery(criteria);
    }

    public <T> TypedQuery<T> createQuery(String jpql, Class<T> resultClass) {
        return em.createQuery(jpql, resultClass);
    }

    /**
     * The entity's last-modified time as yyyyMMddHHmmss, or null when there is none.
     */
    public String getVersionCode(Class<?> entityClass, Long id) {
        // The JPQL is built from the class name, so the entity needs updatedAt and id attributes.
        // The result is 14 digits, running from year down to second; a missing row or a null time
        // gives null.
        List<LocalDateTime> times = em.createQuery("select e.updatedAt from " + entityClass.getName() + " e where e.id = :id",
                LocalDateTime.class).setParameter("id", id).getResultList();
        return times.isEmpty() || times.get(0) == null ? null : times.get(0).format(VERSION_FORMAT);
    }
}
