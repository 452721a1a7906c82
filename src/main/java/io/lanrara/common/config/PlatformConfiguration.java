/*
 * Root Spring configuration. Component scanning and JPA entity scanning both cover the io.lanrara
 * and org.dalnovan packages. One DataSource feeds the entity manager factory, whose product in
 * turn backs the JPA transaction manager that annotation-driven transactions use. Connection
 * settings come from JVM system properties, read once when the DataSource bean is built.
 */
package io.lanrara.common.config;

import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * The start: scans the project and the framework, JPA over H2 (rcm.jdbc.url, rcm.jdbc.user and
 * rcm.jdbc.password override it) with the schema made from the entity mappings.
 */
@Configuration
@ComponentScan({"io.lanrara", "org.dalnovan"})
@EnableTransactionManagement
public class PlatformConfiguration {

    @Bean
    public DataSource dataSource() {
        // Each system property falls back to its own default, so any of the three can be set
        // alone. DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive until the JVM exits,
        // instead of dropping it when the last connection closes.
        return new DriverManagerDataSource(System.getProperty("rcm.jdbc.url", "jdbc:h2:mem:rcm;DB_CLOSE_DELAY=-1"),
                System.getProperty("rcm.jdbc.user", "sa"), System.getProperty("rcm.jdbc.password", ""));
    }

    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        factory.setPackagesToScan("io.lanrara", "org.dalnovan");
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        Properties properties = new Properties();
        // update makes Hibernate create or alter tables at startup to match the mappings, rather
        // than recreating the schema.
        properties.setProperty("hibernate.hbm2ddl.auto", "update");
        factory.setJpaProperties(properties);
        return factory;
    }

    @Bean(name = "rcmTransactionManager")
    public JpaTransactionManager rcmTransactionManager(EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }
}
