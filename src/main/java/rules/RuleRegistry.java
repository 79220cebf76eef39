package rules;

/**
 * The proxy's access-control rule lists; their files are found through rulefiles.RuleFiles.
 */
public final class RuleRegistry {
}
