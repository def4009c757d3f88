package me.heavyrain900.townofsalem.roles;

/**
 * Role identifiers; RANDOM is not assigned by any role class.
 */
public enum Role {
	RANDOM,
	JAILOR,
	VIGILANTE,
	VETERAN,
	SHERIFF,
	ESCORT,
	LOOKOUT,
	MEDIUM,
	SPY,
	SERIALKILLER,
	JESTER,
	GODFATHER,
	MAFIOSO,
	FRAMER,
	JANITOR;
	
}
