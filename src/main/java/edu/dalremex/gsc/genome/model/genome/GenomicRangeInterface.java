/*
 * Contract for a genomic range: chromosome, start and end accessors, a list of extra features, and
 * two BED text renderings.
 */
package edu.dalremex.gsc.genome.model.genome;

import java.util.List;

public interface GenomicRangeInterface
{
    public String getChromosome();
    
    public void setChromosome(String chromosome);
    
    public Integer getStart();
    
    public void setStart(Integer start);
    
    public Integer getEnd();
    
    public void setEnd(Integer end);
    
    public String toBed();
    
    public List<Object> getFeatures();

    public String toBedExtended();
}
