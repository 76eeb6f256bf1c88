/*
 * Equality and hash use only the name, so a set holds one Gene per name whatever its rank.
 */
package edu.dalremex.gsc.genome.util.order;

/**
 * A gene ranked by the number of rows that affect it. Equal by name; sorted by rank, highest
 * first, then by name.
 */
public class Gene implements Comparable<Gene>{
	
	private String name;
	private int rank = 1;
	
	public Gene(String name){
		this.name = name;
	}
	
	public void incrementRank(){
		this.rank++;
	}
	
	public int compareTo(Gene other){
		if(this.rank != other.rank){
			// Arguments are swapped to sort descending: ranks 3 and 1 give a negative result, so
			// rank 3 comes first.
			return Integer.compare(other.rank, this.rank);
		}
		return this.name.compareTo(other.name);
	}
	
	@Override
	public boolean equals(Object o){
		return (o instanceof Gene) && this.name.equals(((Gene) o).name);
	}
	
	@Override
	public int hashCode(){
		return this.name.hashCode();
	}
}
