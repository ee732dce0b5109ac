// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, a hosted service not rebuilt
// here): only the members this app calls.
package com.qiyukf.unicorn.api;

/**
 * Power-saving settings of the message connection; the app keeps the defaults.
 */
public class SavePowerConfig {
}
