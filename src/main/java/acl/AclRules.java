package acl;

import rules.RuleRegistry;

/**
 * Entry point to the proxy's access-control rules.
 */
public final class AclRules {
    public static final RuleRegistry registry = new RuleRegistry();
}
