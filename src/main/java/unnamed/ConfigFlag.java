package unnamed;

import java.util.List;

// Each constant reads one configuration flag, selected by its code.
public final class ConfigFlag implements Flag {
    public static final ConfigFlag BOOLEAN_FLAG_15 = new ConfigFlag((byte) 0);
    public static final ConfigFlag BOOLEAN_FLAG_4 = new ConfigFlag((byte) 1);
    public static final ConfigFlag BOOLEAN_FLAG_3 = new ConfigFlag((byte) 2);
    public static final ConfigFlag BOOLEAN_FLAG_7 = new ConfigFlag((byte) 3);
    public static final ConfigFlag BOOLEAN_FLAG_10 = new ConfigFlag((byte) 4);
    public static final ConfigFlag BOOLEAN_FLAG_16 = new ConfigFlag((byte) 5);
    public static final ConfigFlag BOOLEAN_FLAG_13 = new ConfigFlag((byte) 6);
    public static final ConfigFlag BOOLEAN_FLAG_19 = new ConfigFlag((byte) 7);
    public static final ConfigFlag BOOLEAN_FLAG_14 = new ConfigFlag((byte) 8);
    public static final ConfigFlag SINGLE_FLAG = new ConfigFlag((byte) 9);
    public static final ConfigFlag AD_ID_CACHE_TIME = new ConfigFlag((byte) 10);
    public static final ConfigFlag ATTRIBUTION_UUID_GENERATION = new ConfigFlag((byte) 11);
    public static final ConfigFlag MAX_TRIGGER_URIS_QUERIED_AT_ONCE = new ConfigFlag((byte) 12);
    public static final ConfigFlag TRIGGER_URIS_HIGH_PRIORITY = new ConfigFlag((byte) 13);
    public static final ConfigFlag LONG_FLAG_12 = new ConfigFlag((byte) 14);
    public static final ConfigFlag MAX_PUBLIC_EVENTS_PER_DAY = new ConfigFlag((byte) 15);
    public static final ConfigFlag MAX_REALTIME_EVENTS_PER_DAY = new ConfigFlag((byte) 16);
    public static final ConfigFlag UPLOAD_URL = new ConfigFlag((byte) 17);
    public static final ConfigFlag SGTM_UPLOAD_APPS_LIST = new ConfigFlag((byte) 18);
    public static final ConfigFlag SGTM_BACKOFF_HTTP_CODES = new ConfigFlag((byte) 19);
    public static final ConfigFlag SGTM_UPLOAD_RETRY_INTERVAL = new ConfigFlag((byte) 20);
    public static final ConfigFlag SGTM_BATCH_RETRY_INTERVAL = new ConfigFlag((byte) 21);
    public static final ConfigFlag SGTM_BATCH_RETRY_MAX_COUNT = new ConfigFlag((byte) 22);
    public static final ConfigFlag SGTM_BATCHES_RETRIEVAL_LIMIT = new ConfigFlag((byte) 23);
    public static final ConfigFlag LONG_FLAG_50 = new ConfigFlag((byte) 24);
    public static final ConfigFlag CONFIG_CACHE_TIME = new ConfigFlag((byte) 25);
    public static final ConfigFlag SGTM_MIN_DELAY_AFTER_BACKGROUND = new ConfigFlag((byte) 26);
    public static final ConfigFlag STRING_FLAG_44 = new ConfigFlag((byte) 27);
    public static final ConfigFlag MISC_FLAG_4 = new ConfigFlag((byte) 28);
    public static final ConfigFlag MISC_FLAG_5 = new ConfigFlag((byte) 29);

    public final byte code;

    @Override
    public final Object getValue() {
        switch (this.code) {
            case 0: {
                BooleanFlagsHolder.supplier.get();
                boolean flagValue = (Boolean) BooleanFlags.factory.booleanFlag("", true, 15).get();
                return new Boolean(flagValue);
            }
            case 1: {
                BooleanFlagsHolder.supplier.get();
                boolean flagValue = (Boolean) BooleanFlags.factory.booleanFlag("", false, 4).get();
                return new Boolean(flagValue);
            }
            case 2: {
                BooleanFlagsHolder.supplier.get();
                boolean flagValue = (Boolean) BooleanFlags.factory.booleanFlag("", false, 3).get();
                return new Boolean(flagValue);
            }
            case 3: {
                BooleanFlagsHolder.supplier.get();
                boolean flagValue = (Boolean) BooleanFlags.factory.booleanFlag("", false, 7).get();
                return new Boolean(flagValue);
            }
            case 4: {
                BooleanFlagsHolder.supplier.get();
                boolean flagValue = (Boolean) BooleanFlags.factory.booleanFlag("", false, 10).get();
                return new Boolean(flagValue);
            }
            case 5: {
                BooleanFlagsHolder.supplier.get();
                boolean flagValue = (Boolean) BooleanFlags.factory.booleanFlag("", true, 16).get();
                return new Boolean(flagValue);
            }
            case 6: {
                BooleanFlagsHolder.supplier.get();
                boolean flagValue = (Boolean) BooleanFlags.factory.booleanFlag("", true, 13).get();
                return new Boolean(flagValue);
            }
            case 7: {
                BooleanFlagsHolder.supplier.get();
                boolean flagValue = (Boolean) BooleanFlags.factory.booleanFlag("", true, 19).get();
                return new Boolean(flagValue);
            }
            case 8: {
                BooleanFlagsHolder.supplier.get();
                boolean flagValue = (Boolean) BooleanFlags.factory.booleanFlag("", true, 14).get();
                return new Boolean(flagValue);
            }
            case 9: {
                SingleFlag singleFlag = (SingleFlag) SingleFlagHolder.supplier.delegate.value;
                boolean flag = (Boolean) SingleFlag.flag.get();
                return new Boolean(flag);
            }
            case 10: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (Long) UploadConfig.factory
                        .longFlag(1, 3600000L, "measurement.app_uninstalled_additional_ad_id_cache_time").get();
            }
            case 11: {
                List flagList = FlagList.entries;
                AttributionConfigHolder.supplier.get();
                return (Boolean) AttributionConfig.factory
                        .booleanFlag("measurement.rb.attribution.uuid_generation", true, 6).get();
            }
            case 12: {
                List flagList = FlagList.entries;
                AttributionConfigHolder.supplier.get();
                return (Boolean) AttributionConfig.factory
                        .booleanFlag(
                                "measurement.rb.attribution.service.enable_max_trigger_uris_queried_at_once",
                                true,
                                2)
                        .get();
            }
            case 13: {
                List flagList = FlagList.entries;
                AttributionConfigHolder.supplier.get();
                return (Boolean) AttributionConfig.factory
                        .booleanFlag(
                                "measurement.rb.attribution.service.trigger_uris_high_priority",
                                true,
                                1)
                        .get();
            }
            case 14: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (int) ((Long) UploadConfig.factory.longFlag(12, 10L, "").get()).longValue();
            }
            case 15: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (int) ((Long) UploadConfig.factory
                        .longFlag(77, 50000L, "measurement.upload.max_public_events_per_day").get()).longValue();
            }
            case 16: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (int) ((Long) UploadConfig.factory
                        .longFlag(79, 10L, "measurement.upload.max_realtime_events_per_day").get()).longValue();
            }
            case 17: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (String) UploadConfig.factory
                        .stringFlag(83, "measurement.upload.url", "https://app-measurement.com/a").get();
            }
            case 18: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (String) UploadConfig.factory
                        .stringFlag(
                                48,
                                "measurement.sgtm.service_upload_apps_list",
                                "de.aboutyou.mobile.app")
                        .get();
            }
            case 19: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (String) UploadConfig.factory
                        .stringFlag(49, "measurement.sgtm.upload.backoff_http_codes", "").get();
            }
            case 20: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (Long) UploadConfig.factory
                        .longFlag(56, 120000L, "measurement.sgtm.upload.retry_interval").get();
            }
            case 21: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (Long) UploadConfig.factory
                        .longFlag(40, 120000L, "measurement.sgtm.batch.retry_interval").get();
            }
            case 22: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (int) ((Long) UploadConfig.factory
                        .longFlag(41, -1L, "measurement.sgtm.batch.retry_max_count").get()).longValue();
            }
            case 23: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (int) ((Long) UploadConfig.factory
                        .longFlag(51, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get()).longValue();
            }
            case 24: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (int) ((Long) UploadConfig.factory.longFlag(50, 50L, "").get()).longValue();
            }
            case 25: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (Long) UploadConfig.factory.longFlag(5, 86400000L, "measurement.config.cache_time").get();
            }
            case 26: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (Long) UploadConfig.factory
                        .longFlag(53, 600000L, "measurement.sgtm.upload.min_delay_after_background").get();
            }
            case 27: {
                List flagList = FlagList.entries;
                UploadConfigHolder.supplier.get();
                return (String) UploadConfig.factory
                        .stringFlag(
                                44,
                                "",
                                "de.aboutyou.mobile.app,de.zalando.prive,it.gruppobper.ams.android.bper,com.measurement.testapp,com.ingka.ikea.app,net.skyscanner.android.main,pl.com.rossmann.centauros")
                        .get();
            }
            case 28: {
                List flagList = FlagList.entries;
                MiscFlags miscFlags = (MiscFlags) MiscFlagsHolder.supplier.delegate.value;
                return (Boolean) MiscFlags.factory.booleanFlag("", false, 4).get();
            }
            default: {
                List flagList = FlagList.entries;
                MiscFlags miscFlags = (MiscFlags) MiscFlagsHolder.supplier.delegate.value;
                return (Boolean) MiscFlags.factory.booleanFlag("", true, 5).get();
            }
        }
    }

    public ConfigFlag(byte b) {
        this.code = b;
    }
}
