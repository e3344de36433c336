/*
 * Uses an operator's symbol as its text form and its identity: two operations are equal exactly
 * when their symbols match, whatever their subclass.
 */
package org.melteno.jexpression.operation;

import org.melteno.jexpression.Operation;

public abstract class AbstractOperation implements Operation {
	private String op;
	
	public AbstractOperation(String op){
		this.op = op;
	}
	
	@Override
	public String toString() {
		return this.op;
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj == null)
			return false;
		if(obj instanceof AbstractOperation) {
			AbstractOperation another = (AbstractOperation)obj;
			return this.op.equals(another.op);
		}
		return false;
	}

	/**
	 * Hashes the same symbol that equals compares, so equal operations share a hash.
	 */
	@Override
	public int hashCode() {
		return this.op.hashCode();
	}
	
}
