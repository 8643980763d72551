-- MySQL/MariaDB table that PlatformDaoImpl reads: vehicles whose configuration flag is 1.
CREATE TABLE IF NOT EXISTS zw_m_config (
    ID VARCHAR(64) NOT NULL PRIMARY KEY,
    VEHICLE_ID VARCHAR(64) NOT NULL,
    flag INT NOT NULL DEFAULT 1
);
